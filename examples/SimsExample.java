/*
 * Builds one event message, encodes it to JSON and prints it, then decodes that string into a new
 * message and prints several of its fields, showing what survives the round trip.
 */
import de.melreza.sze.sims.messaging.SimsEventMessage;
import de.melreza.sze.sims.messaging.encoder.SimsJsonEncoder;

public class SimsExample {

	public static void main(String[] args) {
		SimsEventMessage event = new SimsEventMessage("gripper blocked", 17, "2026-12-11T10:15:00",
				"Housing", 3, "Batch 42", 42, "Weld", 5, 1001, 2);
		// Set before encoding so the client id is in the JSON and can be read back from the
		// decoded copy.
		event.setClientId("cell-2");

		String json = SimsJsonEncoder.toJsonString(event);
		System.out.println(json);

		// The class argument tells the decoder which type to build.
		SimsEventMessage decoded = (SimsEventMessage) SimsJsonEncoder.fromJsonString(SimsEventMessage.class, json);
		System.out.println("client id:     " + decoded.getClientId());
		System.out.println("event id:      " + decoded.getEventId());
		System.out.println("error message: " + decoded.getErrorMessage());
		System.out.println("operation:     " + decoded.getOperationName() + " (" + decoded.getOperationId() + ")");
		System.out.println("relevance:     " + decoded.getErrorRelevance());
	}
}
