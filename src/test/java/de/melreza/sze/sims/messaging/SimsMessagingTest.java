/*
 * Round-trip tests for the JSON message layer. Most tests build messages, turn them into text with
 * SimsJsonEncoder.toJsonString, read them back with fromJsonString and compare field by field. The
 * first test also inspects the raw JSON tree for the keys it expects. Nested messages, lists and
 * maps carry their own className keys, which the decoder uses to pick each class. Other tests
 * cover decoding of unknown or non-message class names, the table view, the MQTT wrapper and the
 * encoder and base class of the parent package.
 */
package de.melreza.sze.sims.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;
import de.melreza.sze.sims.messaging.encoder.SimsJsonEncoder;
import de.melreza.sze.sims.messaging.simple.SimsSimpleEventMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleJobMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleOperationMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleProcedureMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleUserMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceOperationsMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceTypeMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SimsMessagingTest {

	/**
	 * Prefix of every fully qualified message class name that the encoder writes into a className
	 * key.
	 */
	private static final String PACKAGE = "de.melreza.sze.sims.messaging.";

	@SuppressWarnings("unchecked")
	private static <M extends SimsBaseJsonMessage> M roundTrip(M message) {
		// Encodes and then decodes with the message's own runtime class, so each test compares an
		// object with its copy; the result comes back as M only through an unchecked cast.
		return (M) SimsJsonEncoder.fromJsonString(message.getClass(), SimsJsonEncoder.toJsonString(message));
	}

	private static <T> ArrayList<T> list(T... items) {
		// Copies into a new ArrayList because Arrays.asList gives a fixed-size view, while the
		// message constructors and getters here work with ArrayList.
		return new ArrayList<>(Arrays.asList(items));
	}

	@Test
	public void encodeWritesSetPropertiesNestedMessagesListsMapsAndText() {
		Map<String, Integer> types = new HashMap<>();
		types.put("housing", 2);
		types.put("lid", 3);
		SimsJobMessage job = new SimsJobMessage(7, "Batch 7", types);
		job.setMessageText("new job");
		job.setClientId("cell-1");
		// The outer list holds two different message classes, so the encoder must tag each element
		// with its own class name.
		SimsListMessage message = new SimsListMessage(list(job, new SimsStringMessage("weld")));

		JsonObject json = JsonParser.parseString(SimsJsonEncoder.toJsonString(message)).getAsJsonObject();
		assertEquals(PACKAGE + "SimsListMessage", json.get("className").getAsString());
		// No text or client id was set on the outer list, so the test requires those keys to be
		// left out rather than written as null.
		assertFalse(json.has("message"));
		assertFalse(json.has("clientId"));
		JsonObject encodedJob = json.getAsJsonArray("values").get(0).getAsJsonObject();
		assertEquals(PACKAGE + "SimsJobMessage", encodedJob.get("className").getAsString());
		assertEquals("new job", encodedJob.get("message").getAsString());
		assertEquals("cell-1", encodedJob.get("clientId").getAsString());
		assertEquals(7, encodedJob.get("jobId").getAsInt());
		// The username was never set on the job, so it must be absent, just as unset properties
		// are on the outer message.
		assertFalse(encodedJob.has("username"));
		JsonObject map = encodedJob.getAsJsonObject("workpieceTypes");
		// A map is written as a JSON object whose entries sit next to a marker key holding the
		// string "true".
		assertEquals("true", map.get("isJsonMapToEncode").getAsString());
		assertEquals(3, map.get("lid").getAsInt());
		assertEquals("weld", json.getAsJsonArray("values").get(1).getAsJsonObject().get("value").getAsString());
		// A job with an empty map must decode to an empty map and not null, or isEmpty would
		// throw.
		assertTrue(roundTrip(new SimsJobMessage(8, "Batch 8", new HashMap<>())).getWorkpieceTypes().isEmpty());
	}

	@Test
	public void decodeBuildsTheNamedClassWithNestedMessagesListsMapsAndText() {
		// Hand-written JSON in the encoder's format, so decoding is tested without relying on what
		// the encoder writes.
		String json = "{\"className\":\"" + PACKAGE + "SimsListMessage\",\"message\":\"all jobs\",\"values\":["
				+ "{\"className\":\"" + PACKAGE + "SimsJobMessage\",\"jobId\":7,\"jobName\":\"Batch 7\","
				+ "\"workpieceTypes\":{\"isJsonMapToEncode\":\"true\",\"housing\":2,\"lid\":3}},"
				+ "{\"className\":\"" + PACKAGE + "SimsStringListMessage\",\"values\":[\"a\",\"b\"]}]}";

		SimsListMessage message = (SimsListMessage) SimsJsonEncoder.fromJsonString(SimsListMessage.class, json);
		assertEquals("all jobs", message.getMessageText());
		SimsJobMessage job = (SimsJobMessage) message.getValues().get(0);
		assertEquals(7, job.getJobId());
		assertEquals("Batch 7", job.getJobName());
		// The workpieceTypes object has three keys, but two entries are expected, so the marker
		// key must be dropped when the map is decoded.
		assertEquals(2, job.getWorkpieceTypes().size());
		assertEquals(Integer.valueOf(3), job.getWorkpieceTypes().get("lid"));
		assertEquals(list("a", "b"), ((SimsStringListMessage) message.getValues().get(1)).getValues());
	}

	@Test
	public void decodeOfAClassNameThatNamesNoClassGivesNull() {
		// A className that names no loadable class makes the decoder return null instead of
		// throwing.
		assertNull(SimsJsonEncoder.fromJsonString(SimsStringMessage.class,
				"{\"className\":\"" + PACKAGE + "NoSuchMessage\",\"value\":\"x\"}"));
	}

	@Test(expected = ClassCastException.class)
	public void decodeOfAClassNameThatIsNoMessageThrows() {
		// java.lang.String exists but is not a message, and the test requires this to end in a
		// ClassCastException.
		SimsJsonEncoder.fromJsonString(SimsStringMessage.class, "{\"className\":\"java.lang.String\",\"value\":\"x\"}");
	}

	@Test
	public void plantDataSurvivesEncodeAndDecode() {
		// This event takes twelve arguments; the last one, 4, is read back as the topic
		// affiliation.
		SimsEventMessage withTopic = new SimsEventMessage("gripper blocked", 17, "2026-12-11T10:15", "Housing", 3,
				"Batch 7", 7, "Weld", 5, 1001, 2, 4);
		// With eleven arguments no topic affiliation is given.
		SimsEventMessage withoutTopic = new SimsEventMessage("seam open", 18, "2026-12-11T10:16", "Lid", 4,
				"Batch 7", 7, "Paint", 6, 1002, 1);
		SimsEventsMessage events = roundTrip(new SimsEventsMessage(list(withTopic, withoutTopic)));
		SimsEventMessage first = events.getEvents().get(0);
		assertEquals("gripper blocked", first.getErrorMessage());
		assertEquals(17, first.getEventId());
		assertEquals("2026-12-11T10:15", first.getTimestamp());
		assertEquals("Housing", first.getWorkpieceTypeName());
		assertEquals(3, first.getWorkpieceTypeId());
		assertEquals("Batch 7", first.getJobName());
		assertEquals(7, first.getJobId());
		assertEquals("Weld", first.getOperationName());
		assertEquals(5, first.getOperationId());
		assertEquals(1001, first.getWorkpieceId());
		assertEquals(Integer.valueOf(2), first.getErrorRelevance());
		assertEquals(Integer.valueOf(4), first.getTopicAffiliation());
		assertEquals(18, events.getEvents().get(1).getEventId());
		// The missing topic affiliation must not show up as a key in the properties map, even
		// after the round trip.
		assertFalse(events.getEvents().get(1).getProperties().containsKey("topicAffiliation"));

		// Each of these four messages wraps a plain list of strings, and order must be kept.
		assertEquals(list("Batch 7", "Batch 8"), roundTrip(new SimsJobsMessage(list("Batch 7", "Batch 8"))).getJobs());
		assertEquals(list("Weld", "Paint"), roundTrip(new SimsOperationsMessage(list("Weld", "Paint"))).getOperations());
		assertEquals(list("Housing", "Lid"),
				roundTrip(new SimsWorkpieceTypesMessage(list("Housing", "Lid"))).getWorkpieceTypes());
		assertEquals(list("sims/events", "sims/jobs"),
				roundTrip(new SimsTopicsMessage(list("sims/events", "sims/jobs"))).getTopics());

		// An operation nests two kinds of messages in separate lists, and workpiece types also
		// hold workpiece ids as strings.
		SimsOperationMessage operation = roundTrip(new SimsOperationMessage(5, "Weld",
				list(new SimsSimpleWorkpieceMessage(1001), new SimsSimpleWorkpieceMessage(1002)),
				list(new SimsWorkpieceTypeMessage(3, "Housing", 40, list("1001", "1002")))));
		assertEquals(5, operation.getOperationId());
		assertEquals("Weld", operation.getOperationName());
		assertEquals(1002, operation.getWorkpieces().get(1).getWorkpieceId());
		SimsWorkpieceTypeMessage type = operation.getWorkpieceTypes().get(0);
		assertEquals(3, type.getWorkpieceTypeId());
		assertEquals("Housing", type.getWorkpieceTypeName());
		// The average time comes back boxed as an Integer, so it is compared with Integer.valueOf.
		assertEquals(Integer.valueOf(40), type.getAverageTime());
		assertEquals(list("1001", "1002"), type.getWorkpieces());

		SimsWorkpieceMessage workpiece = roundTrip(new SimsWorkpieceMessage(1001, 3, "Housing", 7, "Batch 7", 95,
				list(new SimsSimpleWorkpieceOperationsMessage(9, "Weld"), new SimsSimpleWorkpieceOperationsMessage(10))));
		assertEquals(1001, workpiece.getWorkpieceId());
		assertEquals(3, workpiece.getWorkpieceTypeId());
		assertEquals("Housing", workpiece.getWorkpieceTypeName());
		assertEquals(7, workpiece.getJobId());
		assertEquals("Batch 7", workpiece.getJobName());
		assertEquals(95, workpiece.getTime());
		assertEquals("Weld", workpiece.getWorkpieceOperations().get(0).getOperationName());
		assertEquals(10, workpiece.getWorkpieceOperations().get(1).getWorkpieceOperationId());

		SimsWorkpieceOperationMessage workpieceOperation = roundTrip(
				new SimsWorkpieceOperationMessage(95, 90, list("seam open", "retry")));
		assertEquals(95, workpieceOperation.getTime());
		assertEquals(90, workpieceOperation.getAverageTime());
		assertEquals(list("seam open", "retry"), workpieceOperation.getErrorMessages());

		SimsSimpleUserMessage user = new SimsSimpleUserMessage();
		user.setUsername("anna");
		// Seven different reference classes go into one list; each cast below succeeds only if the
		// decoder rebuilt that exact class from its className.
		List<SimsBaseJsonMessage> references = roundTrip(new SimsListMessage(list(
				new SimsSimpleEventMessage(17, "Weld", "Housing", 2), new SimsSimpleJobMessage(7),
				new SimsSimpleOperationMessage(5), new SimsSimpleWorkpieceMessage(1001),
				new SimsSimpleWorkpieceOperationsMessage(9, "Weld"), new SimsSimpleWorkpieceTypeMessage(3), user)))
				.getValues();
		SimsSimpleEventMessage event = (SimsSimpleEventMessage) references.get(0);
		assertEquals(17, event.getEventId());
		assertEquals("Weld", event.getOperationName());
		assertEquals("Housing", event.getWorkpieceTypeName());
		assertEquals(Integer.valueOf(2), event.getErrorRelevance());
		assertEquals(7, ((SimsSimpleJobMessage) references.get(1)).getJobId());
		assertEquals(5, ((SimsSimpleOperationMessage) references.get(2)).getOperationId());
		assertEquals(1001, ((SimsSimpleWorkpieceMessage) references.get(3)).getWorkpieceId());
		assertEquals(9, ((SimsSimpleWorkpieceOperationsMessage) references.get(4)).getWorkpieceOperationId());
		assertEquals(3, ((SimsSimpleWorkpieceTypeMessage) references.get(5)).getWorkpieceTypeId());
		assertEquals("anna", ((SimsSimpleUserMessage) references.get(6)).getUsername());
	}

	@Test
	public void loginExchangeSurvivesEncodeAndDecode() {
		SimsUserMessage user = roundTrip(new SimsUserMessage("anna", "secret"));
		assertEquals("anna", user.getUsername());
		assertEquals("secret", user.getPassword());

		SimsLoginMessage login = roundTrip(new SimsLoginMessage(true, "session-1"));
		assertTrue(login.getLoggedIn());
		assertEquals("session-1", login.getSessionId());
		// A null session id must still be null after the round trip.
		assertNull(roundTrip(new SimsLoginMessage(false, null)).getSessionId());
	}

	// a fraction comes back as Double, a whole number as Integer
	@Test
	public void parametersKeepDoubleAndIntegerValuesInsideProcedures() {
		Map<String, Double> limits = new HashMap<>();
		limits.put("min", 0.5);
		// 4.0 is a whole value stored as a Double, and Double.equals never matches an Integer, so
		// the map comparison below needs it to come back as Double 4.0.
		limits.put("max", 4.0);
		SimsProcedureMessage procedure = roundTrip(
				new SimsProcedureMessage(120, 3, new SimsParameterMessage<Double>("speed", 2.5, "m/s", limits)));
		assertEquals(120, procedure.getTime());
		assertEquals(3, procedure.getRelevance());
		SimsParameterMessage<Double> speed = procedure.getParameterMessage();
		Double value = speed.getValue();
		// A delta of 0.0 demands the exact value 2.5.
		assertEquals(2.5, value, 0.0);
		assertEquals(limits, speed.getArgs());
		assertEquals("speed", speed.getName());
		assertEquals("m/s", speed.getUnity());

		Map<String, Integer> counts = new HashMap<>();
		counts.put("max", 12);
		SimsParameterMessage<Integer> count = roundTrip(new SimsParameterMessage<Integer>("count", 3, "pcs", counts));
		Integer whole = count.getValue();
		assertEquals(Integer.valueOf(3), whole);
		// For this map to compare equal, 12 must come back as an Integer.
		assertEquals(counts, count.getArgs());

		SimsSimpleProcedureMessage reference = roundTrip(new SimsSimpleProcedureMessage(4, "Deburr"));
		assertEquals(4, reference.getProcedureId());
		assertEquals("Deburr", reference.getProcedureName());
	}

	@Test
	public void plainValuesSurviveEncodeAndDecode() {
		assertEquals("weld", roundTrip(new SimsStringMessage("weld")).getValue());
		assertTrue(roundTrip(new SimsBooleanMessage(true)).getBoolean());
		assertEquals(list("a", "b"), roundTrip(new SimsStringListMessage(list("a", "b"))).getValues());

		ArrayList<SimsBaseJsonMessage> values = roundTrip(
				new SimsListMessage(list(new SimsStringMessage("a"), new SimsBooleanMessage(false)))).getValues();
		assertEquals("a", ((SimsStringMessage) values.get(0)).getValue());
		assertFalse(((SimsBooleanMessage) values.get(1)).getBoolean());

		// Values of four kinds in one map: a whole number, a string, a boolean and a nested
		// message.
		Map<String, Object> map = new HashMap<>();
		map.put("count", 3);
		map.put("name", "weld");
		map.put("done", true);
		map.put("reference", new SimsSimpleJobMessage(7));
		Map<String, Object> decoded = roundTrip(new SimsMapMessage<Object>(map)).getMap();
		assertEquals(4, decoded.size());
		// assertEquals boxes 3 to an Integer, so the decoded value must be an Integer and not a
		// Double.
		assertEquals(3, decoded.get("count"));
		assertEquals("weld", decoded.get("name"));
		assertEquals(true, decoded.get("done"));
		// The nested reference comes back as a message object, not as a raw JSON tree.
		assertEquals(7, ((SimsSimpleJobMessage) decoded.get("reference")).getJobId());
	}

	@Test
	public void routingFieldsSurviveEncodeAndDecode() {
		SimsStringMessage message = new SimsStringMessage("weld");
		message.setClientId("cell-1");
		message.setUsername("anna");
		message.setSessionId("session-1");
		message.setPublicKey("key-1");
		// All five routing fields are set to separate values so that a mix-up between any two
		// would fail.
		message.setCallbackTopic("sims/cell-1/answer");
		SimsStringMessage decoded = roundTrip(message);
		assertEquals("cell-1", decoded.getClientId());
		assertEquals("anna", decoded.getUsername());
		assertEquals("session-1", decoded.getSessionId());
		assertEquals("key-1", decoded.getPublicKey());
		assertEquals("sims/cell-1/answer", decoded.getCallbackTopic());

		// A message with no routing fields set must decode with each of them null.
		SimsStringMessage bare = roundTrip(new SimsStringMessage("weld"));
		assertNull(bare.getClientId());
		assertNull(bare.getUsername());
		assertNull(bare.getSessionId());
		assertNull(bare.getPublicKey());
		assertNull(new SimsStringMessage("weld").getCallbackTopic());
		// An empty anonymous subclass of the base class in the parent package, used to check that
		// its routing getters start out null.
		de.melreza.sze.sims.messaging.SimsBaseJsonMessage older = new de.melreza.sze.sims.messaging.SimsBaseJsonMessage() {};
		assertNull(older.getClientId());
		assertNull(older.getUsername());
		assertNull(older.getCallbackTopic());
	}

	@Test
	public void tableViewGivesWordsAndEntriesInTheSameOrderOnAFreshMessage() {
		SimsWorkpieceTypeMessage message = new SimsWorkpieceTypeMessage(3, "Housing", 40, list("1001"));
		// Copied into lists so that a category's position can be used to find its entry; the two
		// lists must line up index by index.
		List<String> categories = new ArrayList<>(message.getCategories());
		List<String> entries = new ArrayList<>(message.getEntries());
		assertEquals(categories.size(), entries.size());
		assertEquals("Housing", entries.get(categories.indexOf("Workpiece Type Name")));
		assertEquals("40", entries.get(categories.indexOf("Average Time")));
		// An unset client id shows up in the table as the four-letter string "null" and not as a
		// Java null.
		assertEquals("null", entries.get(categories.indexOf("Client Id")));
	}

	@Test
	public void mqttEnvelopeHoldsTextTopicAndQos() {
		SimsMqttMessage message = new SimsMqttMessage("{}", "sims/events", 1);
		assertEquals("{}", message.getMessageText());
		assertEquals("sims/events", message.getTopic());
		assertEquals(1, message.getQos());
		// The two-argument constructor leaves the quality of service at 0.
		assertEquals(0, new SimsMqttMessage("{}", "sims/jobs").getQos());
	}

	@Test
	public void olderEncoderEncodesAndDecodesAsTheCurrentOne() {
		Map<String, Integer> types = new HashMap<>();
		types.put("housing", 2);
		SimsOperationMessage operation = new SimsOperationMessage(5, "Weld",
				list(new SimsSimpleWorkpieceMessage(1001), new SimsSimpleWorkpieceMessage(1002)),
				list(new SimsWorkpieceTypeMessage(3, "Housing", 40, list("1001"))));
		SimsListMessage message = new SimsListMessage(list(operation, new SimsJobMessage(7, "Batch 7", types)));
		message.setMessageText("plan");

		// Encodes the same message with the encoder in the parent package.
		String json = de.melreza.sze.sims.messaging.SimsJsonEncoder.toJsonString(message);
		// Compares parsed trees, not strings, so a different key order in the two outputs would
		// still pass.
		assertEquals(JsonParser.parseString(SimsJsonEncoder.toJsonString(message)), JsonParser.parseString(json));
		// Decoding the other encoder's output must rebuild nested lists, reference messages and
		// maps as well.
		SimsListMessage decoded = (SimsListMessage) de.melreza.sze.sims.messaging.SimsJsonEncoder
				.fromJsonString(SimsListMessage.class, json);
		assertEquals("plan", decoded.getMessageText());
		SimsOperationMessage decodedOperation = (SimsOperationMessage) decoded.getValues().get(0);
		assertEquals(1002, decodedOperation.getWorkpieces().get(1).getWorkpieceId());
		assertEquals("Housing", decodedOperation.getWorkpieceTypes().get(0).getWorkpieceTypeName());
		assertEquals(Integer.valueOf(2), ((SimsJobMessage) decoded.getValues().get(1)).getWorkpieceTypes().get("housing"));

		// Holds a Double so that the map comparison below needs the value to come back as Double
		// 2.5.
		Map<String, Object> limits = new HashMap<>();
		limits.put("speed", 2.5);
		SimsListMessage more = new SimsListMessage(list(new SimsJobsMessage(list("Batch 7", "Batch 8")),
				new SimsJobMessage(8, "Batch 8", new HashMap<>()), new SimsMapMessage<Object>(limits)));
		// Encodes and decodes in one step with the parent-package encoder, for a second set of
		// message types.
		ArrayList<SimsBaseJsonMessage> values = ((SimsListMessage) de.melreza.sze.sims.messaging.SimsJsonEncoder
				.fromJsonString(SimsListMessage.class, de.melreza.sze.sims.messaging.SimsJsonEncoder.toJsonString(more)))
				.getValues();
		assertEquals(list("Batch 7", "Batch 8"), ((SimsJobsMessage) values.get(0)).getJobs());
		assertTrue(((SimsJobMessage) values.get(1)).getWorkpieceTypes().isEmpty());
		assertEquals(limits, ((SimsMapMessage<Object>) values.get(2)).getMap());
		// Event messages go through the same encoder on their own, outside a list.
		SimsEventsMessage events = new SimsEventsMessage(list(new SimsEventMessage("seam open", 18, "2026-12-11T10:16",
				"Lid", 4, "Batch 7", 7, "Paint", 6, 1002, 1)));
		assertEquals(18, ((SimsEventsMessage) de.melreza.sze.sims.messaging.SimsJsonEncoder.fromJsonString(
				SimsEventsMessage.class, de.melreza.sze.sims.messaging.SimsJsonEncoder.toJsonString(events)))
				.getEvents().get(0).getEventId());
	}
}
