package ads;

public class SparseValueArray {
    public Object values;

    // bit i is set once index i has been written; also used as a counter by increment()
    public int flags;

    public SparseValueArray(int size) {
        if (size != 1) {
            this.flags = 0;
        } else {
            this.values = new int[10];
            this.flags = 0;
        }
    }

    public synchronized void increment() {
        this.flags++;
    }

    /**
     * Reads index 7 only when bit 7 (value 128) marks it as written; otherwise returns 65535.
     */
    public int getValueAt7() {
        if ((this.flags & 128) != 0) {
            return ((int[]) this.values)[7];
        }
        return 65535;
    }

    /**
     * Indexes outside the array, or any index when no array was made (a size other than 1), are
     * ignored without error. Returns this so that writes can be chained.
     */
    public SparseValueArray setValueAt(int index, int value) {
        if (this.values != null && index >= 0 && index < ((int[]) this.values).length) {
            this.flags |= 1 << index;
            ((int[]) this.values)[index] = value;
        }
        return this;
    }
}
