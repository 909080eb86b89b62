/*
 * Exposes one permission name string as a constant, nested in class permission.
 */
package com.valnoto.baidu;

public final class Manifest {
  public static final class permission {
    public static final String bd = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.cqwx.zjsnjmyx.bd";
  }
}
