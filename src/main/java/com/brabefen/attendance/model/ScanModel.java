package com.brabefen.attendance.model;

/** An organization's QR code content. */
public class ScanModel {
  public String id;
  public String orgName;
}
