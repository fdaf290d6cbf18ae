/*
 * Describes a workpiece type as keyed properties of the base JSON message: its id, name, average
 * time and a list of workpiece strings. The constructor writes each value under its key, and each
 * getter reads it back by the same key with a cast.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;

import java.util.ArrayList;

public class SimsWorkpieceTypeMessage extends SimsBaseJsonMessage {
  public SimsWorkpieceTypeMessage() {
  }

  public SimsWorkpieceTypeMessage(
          int workpieceTypeId, String workpieceTypeName, int averageTime, ArrayList<String> workpieces) {
    super.putProperty("workpieceTypeId", new SimsMessageProperty<>(workpieceTypeId));
    super.putProperty("workpieceTypeName", new SimsMessageProperty<>(workpieceTypeName));
    super.putProperty("averageTime", new SimsMessageProperty<>(averageTime));
    super.putProperty("workpieces", new SimsMessageProperty<>(workpieces));
  }

  public int getWorkpieceTypeId() {
    return (int) super.getProperty("workpieceTypeId").getContent();
  }

  public String getWorkpieceTypeName() {
    return (String) super.getProperty("workpieceTypeName").getContent();
  }

  public Integer getAverageTime() {
    // Unlike the int getters, this returns the boxed Integer, so null content is passed through
    // instead of being unboxed.
    return (Integer) super.getProperty("averageTime").getContent();
  }

  public ArrayList<String> getWorkpieces() {
    return (ArrayList<String>) super.getProperty("workpieces").getContent();
  }
}
