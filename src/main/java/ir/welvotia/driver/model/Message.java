/*
 * Serializable Gson model of a chat message in a room. Only four getters read it back (msg,
 * roomCode, saveDate and isSelf), while several other fields can be set but not read here.
 */
package ir.welvotia.driver.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Message implements Serializable {
    @SerializedName("roomCode")
    private String roomCode;
    @SerializedName("sender")
    private int sender;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("cId")
    private int cId;
    @SerializedName("msg")
    private String msg;
    /**
     * saveDate is a Date, so how Gson parses it depends on the date format configured on the Gson
     * instance doing the reading.
     */
    @SerializedName("saveDate")
    private Date saveDate;
    @SerializedName("msgNum")
    private int msgNum;
    @SerializedName("isSelf")
    private boolean isSelf;
    /**
     * tripStatus and tripStatusStr have neither getter nor setter. Being private, they are reached
     * only through Gson or Java serialization.
     */
    @SerializedName("tripStatusStr")
    private String tripStatusStr;
    @SerializedName("tripStatus")
    private int tripStatus;

    public String getMsg() {
        return msg;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public Date getSaveDate() {
        return saveDate;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setSaveDate(Date saveDate) {
        this.saveDate = saveDate;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setCId(int CId) {
        this.cId = CId;
    }
}
