/*
 * Shares one screen-size record and a list of raw sound ids, and scales values laid out for a 720
 * by 1280 screen.
 */
package com.ralvotec.fluteringtone.utils;

import com.ralvotec.fluteringtone.R;

public class GeneralData {

    public static GeneralData instance;
    public int Height = -1;
    public int Width  = -1;
    public int[] list ={R.raw.flute1,R.raw.flute2,R.raw.flute3,R.raw.flute4,R.raw.flute5,R.raw.flute6,
            R.raw.flute7,R.raw.flute8,R.raw.flute9,R.raw.flute10,R.raw.flute11,R.raw.flute12,R.raw.flute13};

    public static GeneralData getInstance(){
        if (instance == null){
            instance = new GeneralData();
        }
        return instance;
    }

    public GeneralData(){
        Width  = 720;
        Height = 1280;
    }

    /**
     * Scales against a 1280 base, so with Width 720, getSize(1280) gives 720.
     */
    public float getSize(float val){
        if(Width ==0)
            Width =1280;
        return (val * Width)/1280;
    }

    /**
     * Integer division truncates, e.g. with Width 1080, getWidth(7) gives 10.
     */
    public int getWidth(int val){
        return (val * Width) /720 ;
    }

    public int getHeight(int val){
        return (val * Height)/1280;
    }
}
