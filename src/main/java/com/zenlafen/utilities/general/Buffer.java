/*
 * Holds one string that may be null; clear resets it to null and isNull reports that state.
 */
package com.zenlafen.utilities.general;

public class Buffer {

    private String buffer =null;

    public Buffer(){
        super();
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public void clear(){
        this.buffer = null;
    }
    public boolean isNull(){
        return buffer == null;
    }
}
