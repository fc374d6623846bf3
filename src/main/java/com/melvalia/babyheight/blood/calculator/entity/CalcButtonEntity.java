/*
 * Describes one calculator button: a drawable id, its caption, the value it enters, a type tag and
 * a basic flag. The class implements Parcelable so buttons can be passed inside a Bundle or
 * Intent. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.melvalia.babyheight.blood.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CalcButtonEntity implements Parcelable {
    private int image;//按钮底部图片的id
    private String text;//按钮上的文字
    private String key;//按钮对应的值
    private String type;//标记是数字、单独字符、单位等按钮
    /**
     * Set through the constructor or setBasic, and carried through the parcel as a single byte.
     */
    private boolean isBasic;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBasic() {
        return isBasic;
    }

    public void setBasic(boolean basic) {
        isBasic = basic;
    }

    public CalcButtonEntity() {
    }

    public CalcButtonEntity(int image, String text, String key, String type, boolean isBasic) {
        this.image = image;
        this.text = text;
        this.key = key;
        this.type = type;
        this.isBasic = isBasic;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(image);
        parcel.writeString(text);
        parcel.writeString(key);
        parcel.writeString(type);
        // Parcel has no boolean write here, so true is stored as byte 1 and false as byte 0.
        parcel.writeByte(isBasic ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: int, three strings, then a
     * byte. Reordering one side without the other would shift every later field.
     */
    protected CalcButtonEntity(Parcel in){
        image = in.readInt();
        text = in.readString();
        key = in.readString();
        type = in.readString();
        // Any nonzero byte reads back as true.
        isBasic = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a parcel.
     */
    public static final Creator<CalcButtonEntity> CREATOR = new Creator<CalcButtonEntity>() {
        @Override
        public CalcButtonEntity createFromParcel(Parcel in) {
            return new CalcButtonEntity(in);
        }

        @Override
        public CalcButtonEntity[] newArray(int size) {
            return new CalcButtonEntity[size];
        }
    };
}
