package com.talrovia.patient.socket.nox;

/**
 * Byte ring buffer used to spot the frame-end marker in a stream.
 */
public class MyQueue {
    private int size;//队列大小
    private int begin;
    private int end;
    private byte[] data;
    private byte[] endValues;

    public MyQueue(int size) {
        this.size = size;
        // One slot stays free to tell full from empty, so a full queue holds size bytes.
        data = new byte[size + 1];
        endValues= SocketFrame.FRAME_END.getBytes();
    }

    private byte get(int index){
        return data[(index+begin)%getSize()];
    }

    private int getSize() {
        return data==null?0:data.length;
    }

    private boolean isEmpty(){
        return begin==end;
    }


    /**
     * Compares only once the queue is full. On a mismatch the caller drops the oldest byte so the
     * window slides by one. Reads endValues up to size, so size must not exceed the FRAME_END byte
     * length.
     */
    public boolean TryToMatchEnd() {
            if (isFull()){
                for (int i = 0; i < size; i++) {
                    if(get(i)!=endValues[i]){
                        return false;
                    }
                }
                return true;
            }
        return false;
    }

    public void clear(){
        end=0;
        begin=0;
    }


    public boolean isFull(){
        // Full when the slot after end is begin.
        return (end+1)%getSize()==begin;
    }


    public int read() {
        if (!isEmpty()) {
            // Returns the byte as unsigned 0-255. 0xffff marks an empty queue and cannot clash
            // with it.
            int val = data[begin] & 0xFF;
            begin = (begin + 1) % getSize();
            return val;
        } else {
            return 0xffff;
        }
    }

    public boolean write(byte bytes) {
        if (isFull())
            return false;
        data[end]=bytes;
        end=(end+1)%getSize();
        return true;
    }
}
