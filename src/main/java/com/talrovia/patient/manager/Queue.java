/*
 * Fixed-size circular byte buffer: write appends at rear and read consumes from front, both
 * wrapping modulo the array length. One slot always stays empty so full and empty can be told
 * apart, so a queue built with n bytes holds at most n-1.
 */
package com.talrovia.patient.manager;

public class Queue {
    public byte[] data;
    public int front;
    public int rear;

    public Queue(int sise) {
        this.data = new byte[sise];
        this.rear = 0;
        this.front = 0;
    }

    public  void clear() {
        this.rear = 0;
        this.front = 0;
        for (int size = size(), i = 0; i < size; i++) {
            this.data[i] = 0;
        }
    }

    public boolean empty() {
        return this.rear == this.front;
    }

    public boolean full() {
        return (this.rear + 1) % size() == this.front;
    }

    public  byte get(int index) {
        return this.data[(index + this.front) % size()];
    }

    public int read() {
        if (empty()) {
            // 65535 lies outside the 0..255 range a real byte is returned in, so callers can tell
            // an empty queue from data.
            return 65535;
        }
        byte b = this.data[this.front];
        this.front = (this.front + 1) % size();
        return b & 255;
    }

    public int size() {
        byte[] bArr = this.data;
        if (bArr != null) {
            return bArr.length;
        }
        return 0;
    }

    public  void write(byte b) {
        // Writes to a full queue are dropped without notice.
        if (!full()) {
            this.data[this.rear] = b;
            this.rear = (this.rear + 1) % size();
        }
    }
}
