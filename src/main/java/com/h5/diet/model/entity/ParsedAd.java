package com.h5.diet.model.entity;

/**
 * 广播对象
 */
public class ParsedAd {
    // Advertise flags
    public byte flags;
    // Complete Local Name in advertising
    public String localName;
    // Complete Manufacturer data
    public String manufacturer;
}
