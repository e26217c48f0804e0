/*
 * Plain holder of a name, whose seq, type and count stay zero unless the public fields are written
 * directly.
 */
package app.chat2;

public class TargetInfo2 {
    public long seq = 0;
    public String name = "";
    public int type = 0;
    public int count = 0;

    public TargetInfo2(String name){
        this.name = name;
    }


    public long getSeq(){
        return seq;
    }
    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
