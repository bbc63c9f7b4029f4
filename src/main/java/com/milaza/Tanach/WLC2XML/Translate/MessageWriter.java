package com.milaza.Tanach.WLC2XML.Translate;

/**
 * Receives messages.
 */
public interface MessageWriter
{

  /** Receives a message. */
  void message(String message);
}
