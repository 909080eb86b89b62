// Stand-in for the DuoKu ad SDK's description of an ad seat.
package com.duoku.alone.ssp.entity;

public class ViewEntity {
    private int type;
    private int direction;
    private int seatId;
    private int postion;

    public void setType(int type) {
        this.type = type;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }

    public int getSeatId() {
        return seatId;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public String toString() {
        return "seat " + seatId + " type " + type + " direction " + direction + " postion " + postion;
    }
}
