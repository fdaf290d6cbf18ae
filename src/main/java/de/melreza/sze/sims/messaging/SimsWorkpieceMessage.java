/*
 * Carries one workpiece's data as named properties of the base JSON message: its ids, names, a
 * time and a list of operation messages. All state lives in the base class and none in fields
 * here. The constructor wraps each argument in a SimsMessageProperty under a fixed string key.
 * Each getter reads that same key back and casts the content to its type, so the key strings in
 * the constructor and the getters must stay identical.
 */
package de.melreza.sze.sims.messaging;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceOperationsMessage;

import java.util.ArrayList;

public class SimsWorkpieceMessage extends SimsBaseJsonMessage {

  public SimsWorkpieceMessage() {
  }

  public SimsWorkpieceMessage(int workpieceId, int workpieceTypeId, String workpieceTypeName,
      int jobId, String jobName, Integer time,
      ArrayList<SimsSimpleWorkpieceOperationsMessage> workpieceOperations) {
    super.putProperty("workpieceId", new SimsMessageProperty<>(workpieceId));
    super.putProperty("workpieceTypeId", new SimsMessageProperty<>(workpieceTypeId));
    super.putProperty("workpieceTypeName", new SimsMessageProperty<>(workpieceTypeName));
    super.putProperty("jobId", new SimsMessageProperty<>(jobId));
    super.putProperty("jobName", new SimsMessageProperty<>(jobName));
    // time is an Integer and may be null, but getTime unboxes it with an int cast, which throws
    // NullPointerException if the stored content is null.
    super.putProperty("time", new SimsMessageProperty<>(time));
    super.putProperty("workpieceOperations", new SimsMessageProperty<>(workpieceOperations));
  }

  public int getWorkpieceId() {
    return (int) super.getProperty("workpieceId").getContent();
  }

  public int getTime() {
    return (int) super.getProperty("time").getContent();
  }

  public int getWorkpieceTypeId() {
    return (int) super.getProperty("workpieceTypeId").getContent();
  }

  public String getWorkpieceTypeName() {
    return (String) super.getProperty("workpieceTypeName").getContent();
  }

  public int getJobId() {
    return (int) super.getProperty("jobId").getContent();
  }

  public String getJobName() {
    return (String) super.getProperty("jobName").getContent();
  }

  public ArrayList<SimsSimpleWorkpieceOperationsMessage> getWorkpieceOperations() {
    // The generic cast is unchecked, so a list holding other element types is not caught here; it
    // fails only when an element is read as SimsSimpleWorkpieceOperationsMessage.
    return (ArrayList<SimsSimpleWorkpieceOperationsMessage>) super.getProperty("workpieceOperations").getContent();
  }
}
