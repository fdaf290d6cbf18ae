/*
 * Holds an operation's time, average time and error messages as keyed properties of the base JSON
 * message. The constructor stores each value under a key, and the getters read it back by that
 * same key with a cast.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsWorkpieceOperationMessage extends SimsBaseJsonMessage {

  public SimsWorkpieceOperationMessage() {
  }

  public SimsWorkpieceOperationMessage(int time, int averageTime, ArrayList<String> errorMessages) {
    super.putProperty("time", new SimsMessageProperty<>(time));
    super.putProperty("averageTime", new SimsMessageProperty<>(averageTime));
    super.putProperty("errorMessages", new SimsMessageProperty<>(errorMessages));
  }

  public int getTime() {
    // Casting to int unboxes an Integer, and content of any other type throws ClassCastException.
    return (int) super.getProperty("time").getContent();
  }

  public int getAverageTime() {
    return (int) super.getProperty("averageTime").getContent();
  }

  public ArrayList<String> getErrorMessages() {
    return (ArrayList<String>) super.getProperty("errorMessages").getContent();
  }

}
