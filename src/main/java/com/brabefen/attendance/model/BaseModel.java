package com.brabefen.attendance.model;

/** The server's plain reply. */
public class BaseModel {
  public String message;
}
