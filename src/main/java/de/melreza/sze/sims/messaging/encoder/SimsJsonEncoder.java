/*
 * Converts messages to JSON text and back with a Gson instance built once in the static
 * initializer. The serializer writes each non-null property as a JSON member, recursing into
 * nested messages, tagging maps with an "isJsonMapToEncode" member and turning collections into
 * arrays. It then adds the runtime class name as "className" and the text as "message". The
 * deserializer loads the class named in "className", rebuilds a property map from the other
 * members, creates the message with its no-argument constructor and installs the map.
 */
package de.melreza.sze.sims.messaging.encoder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import de.melreza.sze.sims.messaging.SimsBooleanMessage;
import de.melreza.sze.sims.messaging.SimsEventMessage;
import de.melreza.sze.sims.messaging.SimsEventsMessage;
import de.melreza.sze.sims.messaging.SimsJobMessage;
import de.melreza.sze.sims.messaging.SimsJobsMessage;
import de.melreza.sze.sims.messaging.SimsJsonMessage;
import de.melreza.sze.sims.messaging.SimsListMessage;
import de.melreza.sze.sims.messaging.SimsLoginMessage;
import de.melreza.sze.sims.messaging.SimsMapMessage;
import de.melreza.sze.sims.messaging.SimsMessageProperty;
import de.melreza.sze.sims.messaging.SimsMqttMessage;
import de.melreza.sze.sims.messaging.SimsOperationMessage;
import de.melreza.sze.sims.messaging.SimsOperationsMessage;
import de.melreza.sze.sims.messaging.SimsParameterMessage;
import de.melreza.sze.sims.messaging.SimsProcedureMessage;
import de.melreza.sze.sims.messaging.SimsStringListMessage;
import de.melreza.sze.sims.messaging.SimsStringMessage;
import de.melreza.sze.sims.messaging.SimsTopicsMessage;
import de.melreza.sze.sims.messaging.SimsUserMessage;
import de.melreza.sze.sims.messaging.SimsWorkpieceMessage;
import de.melreza.sze.sims.messaging.SimsWorkpieceOperationMessage;
import de.melreza.sze.sims.messaging.SimsWorkpieceTypeMessage;
import de.melreza.sze.sims.messaging.SimsWorkpieceTypesMessage;
import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessage;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;
import de.melreza.sze.sims.messaging.simple.SimsSimpleEventMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleJobMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleOperationMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleProcedureMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleUserMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceOperationsMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleWorkpieceTypeMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SimsJsonEncoder {

	/**
	 * Gson matches registered adapters by exact type, so a message class absent here is handled by
	 * Gson's default reflection instead of these adapters.
	 */
	private static Class[] messageClasses = new Class[]{
			SimsStringListMessage.class,
			SimsEventMessage.class,
			SimsMqttMessage.class,
			SimsListMessage.class,
			SimsSimpleEventMessage.class,
            SimsSimpleUserMessage.class,
            SimsSimpleJobMessage.class,
			SimsSimpleWorkpieceMessage.class,
			SimsSimpleWorkpieceOperationsMessage.class,
			SimsSimpleWorkpieceTypeMessage.class,
			SimsSimpleOperationMessage.class,
			SimsWorkpieceOperationMessage.class,
			SimsWorkpieceTypeMessage.class,
			SimsOperationMessage.class,
			SimsJobMessage.class,
			SimsWorkpieceMessage.class,
			SimsMapMessage.class,
            SimsParameterMessage.class,
            SimsUserMessage.class,
            SimsBooleanMessage.class,
            SimsStringMessage.class,
            SimsLoginMessage.class,
            SimsJsonMessage.class,
            SimsProcedureMessage.class,
            SimsSimpleProcedureMessage.class,
            SimsEventsMessage.class,
            SimsJobsMessage.class,
            SimsOperationsMessage.class,
            SimsTopicsMessage.class,
            SimsWorkpieceTypesMessage.class
    };

	private static Gson gson;
	
	
	/**
	 * The class built comes from the embedded className, not from the type Gson asks for.
	 */
	private static class SimsMessageDeserializer implements JsonDeserializer<SimsBaseJsonMessage> {

		// a fraction or an exponent (2.5, 4.0) is read as Double, a whole number as Integer
		private Object decodeNumber(JsonPrimitive prim) {
			// Decides from the literal text: "1e3" gives Double 1000.0 and "7" gives Integer 7.
			// Whole numbers go through getAsInt, so they must fit in an int.
			if(StringUtils.containsAny(prim.getAsString(), ".eE"))
				return prim.getAsDouble();
			return prim.getAsInt();
		}
		
		/**
		 * Rebuilds a marker-tagged object as a HashMap: tagged nested objects become maps, other
		 * objects become messages, and primitives become Boolean, Integer or Double, or String.
		 * Keys stay strings, so an encoded key 1 returns as "1".
		 */
		private Map<String, Object> decodeMap(JsonObject jobject) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
			Map<String, Object> map = new HashMap<String, Object>();
			
			for(Map.Entry<String, JsonElement> entry : jobject.entrySet()) {
				String key = entry.getKey();
							
				if(JsonObject.class.isInstance(entry.getValue())) {
					JsonObject obj = (JsonObject) entry.getValue();
					// An object without the marker is taken for an encoded message and must carry
					// a className.
					if(obj.has("isJsonMapToEncode"))
						map.put(key, decodeMap(obj));
					else
						map.put(key, decodeMessage(obj));
					
					continue;
				} 
				// the marker entry itself is not part of the map
				if(!key.equals("isJsonMapToEncode")) {
					JsonPrimitive prim = (JsonPrimitive)entry.getValue();
					if (prim.isBoolean()) {
						map.put(key, prim.getAsBoolean());
					} else if (prim.isNumber()) {
						map.put(key, decodeNumber(prim));
					} else if (prim.isString()) {
						map.put(key, prim.getAsString());
					}
				}
			}
			return map;
		}
		
		private SimsBaseJsonMessage decodeMessage(JsonObject jobject) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
			
			String className = jobject.getAsJsonPrimitive("className").getAsString();
			// load without initializing, only message types may be instantiated
			Class clazz = Class.forName(className, false, SimsMessageDeserializer.class.getClassLoader());
			// Rejects non-message classes before anything is created; this ClassCastException is
			// not caught in deserialize.
			if(!SimsBaseJsonMessage.class.isAssignableFrom(clazz))
				throw new ClassCastException(className);

			Map<String, ISimsMessageProperty> props = new HashMap<String, ISimsMessageProperty>();
			
			for(Map.Entry<String, JsonElement> e : jobject.entrySet()) {
				
				// These two members are header data, not properties, so a property keyed "message"
				// or "className" does not survive a round trip.
				if(e.getKey().equals("message") || e.getKey().equals("className"))
					continue;
				JsonElement element = e.getValue();
				Object o = null;
				if(JsonObject.class.isInstance(element)) {
                    JsonObject jsonObject = (JsonObject)element;
                    if(jsonObject.has("isJsonMapToEncode")) {
                    	o = decodeMap(jsonObject);
                    } else {
                    	o = decodeMessage(jsonObject);
                    }
                    
				} else if(JsonArray.class.isInstance(element)) {
					// Arrays always become an ArrayList, so a Set property returns as a list in
					// the JSON array's order.
					ArrayList list = new ArrayList();
					JsonArray array = (JsonArray)element;
					for (JsonElement el : array) {
						try {
							// Non-primitive elements fail this cast: objects in an array are
							// always decoded as messages, while nested arrays and JSON nulls are
							// dropped.
							JsonPrimitive prim = (JsonPrimitive) el;
							if (prim.isBoolean()) {
								list.add(prim.getAsBoolean());
							} else if (prim.isNumber()) {
								list.add(decodeNumber(prim));
							} else if (prim.isString()) {
								list.add(prim.getAsString());
							}
						} catch (ClassCastException e1) {
							if(JsonObject.class.isInstance(el)) {
								list.add(decodeMessage((JsonObject)el));
							}
						}
					}
					o = list;
					
				} else if(JsonPrimitive.class.isInstance(element)) {
					
					JsonPrimitive prim = (JsonPrimitive)element;
					if (prim.isBoolean()) {
						o = prim.getAsBoolean();
					} else if (prim.isNumber()) {
						o = decodeNumber(prim);
					} else if (prim.isString()) {
						o = prim.getAsString();
					}
				}
				
				// Each member, JSON null included, becomes a property; an element matching no
				// branch leaves o null, giving null content.
				props.put(e.getKey(), new SimsMessageProperty<Object>(o));
			}
			
			// Needs an accessible no-argument constructor. setProperties then replaces the
			// constructor's defaults wholesale.
			SimsBaseJsonMessage m = (SimsBaseJsonMessage)clazz.newInstance();
			m.setProperties(props);
						
			JsonElement el = jobject.get("message");
			if(el != null) {
				m.setMessageText(el.getAsString());
			}

			return m;
		}
		
		/**
		 * A className that can't be loaded, or a class that can't be instantiated, yields null,
		 * which Gson returns to the caller of fromJsonString.
		 */
		public SimsBaseJsonMessage deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
			
			JsonObject jobject = (JsonObject)jsonElement;
			
			try {
				return decodeMessage(jobject);
			
			} catch (ClassNotFoundException e) {
				
			} catch (IllegalAccessException e) {
				
			} catch (InstantiationException e) {
				
			}

			
			return null;
		}
	}
	
	/**
	 * For new SimsStringMessage("hi"), the four null header properties are skipped, giving
	 * {"value":"hi","className":"de.melreza.sze.sims.messaging.SimsStringMessage"}.
	 */
	private static class SimsMessageSerializer implements JsonSerializer<SimsBaseJsonMessage> {
		
		public JsonObject encodeElement(JsonObject obj, SimsBaseJsonMessage simsMessage) {
			
			Map<String, ISimsMessageProperty> props = simsMessage.getProperties();
			
			for (String k : props.keySet()) {

				// Null properties are not written; a property with null content is dropped too,
				// because null matches no branch below.
				if(props.get(k) == null)
					continue;
				
				Object o = props.get(k).getContent();
				// A nested message becomes a nested object. It then matches neither Map nor
				// Collection, and the final else adds nothing.
				if(o instanceof SimsBaseJsonMessage) {
	
					obj.add(k, encodeElement(new JsonObject(), (SimsBaseJsonMessage) o));

				}
				if(o instanceof Map) {
					JsonObject object = new JsonObject();
					
					Map map = (Map)o;
					// The marker tells the deserializer to rebuild a map rather than a message,
					// and it is left out of the decoded map.
					object.addProperty("isJsonMapToEncode", "true");
					for(Object key : map.keySet()) {

						// Only Integer and String keys are written; the first key of another type
						// ends the loop, so later entries in iteration order are not written.
						if(!(Integer.class.isInstance(key)) && !(String.class.isInstance(key)))
							break;
						
						String sKey = String.valueOf(key);
						Object value = map.get(key);
						// {1: 2.5, "a": 'x'} becomes {"isJsonMapToEncode":"true","1":2.5,"a":"x"}
						// and decodes to {"1": 2.5, "a": "x"}. Null values, nested maps or
						// collections and other types are skipped.
						if (value instanceof SimsBaseJsonMessage) {
							object.add(sKey, encodeElement(new JsonObject(), (SimsBaseJsonMessage) value));
						} else if (Double.class.isInstance(value)) {
							object.addProperty(sKey, (Double)value);
						} else if (Integer.class.isInstance(value)) {
							object.addProperty(sKey, (Integer)value);
						} else if (Number.class.isInstance(value)) {
							object.addProperty(sKey, (Number)value);
						} else if (String.class.isInstance(value)) {
							object.addProperty(sKey, (String)value);
						} else if (Boolean.class.isInstance(value)) {
							object.addProperty(sKey, (Boolean)value);
						} else if (Character.class.isInstance(value)) {
							object.addProperty(sKey, (Character)value);
						}
					}
					obj.add(k, object);
					
				
				} else if(o instanceof Collection) {
					
					// Items pass the same type checks as map values; nulls and nested collections
					// or maps are left out, so the array can be shorter than the collection.
					JsonArray array = new JsonArray();
					Collection coll = (Collection) o;

					for(Object p : coll) {
						if(p instanceof SimsBaseJsonMessage) {
							array.add(encodeElement(new JsonObject(), (SimsBaseJsonMessage) p));
						} else if (Double.class.isInstance(p)) {
							array.add(new JsonPrimitive((Double)p));
						} else if (Integer.class.isInstance(p)) {
							array.add(new JsonPrimitive((Integer)p));
						} else if (Number.class.isInstance(p)) {
							array.add(new JsonPrimitive((Number)p));
						} else if (String.class.isInstance(p)) {
							array.add(new JsonPrimitive((String)p));
						} else if (Boolean.class.isInstance(p)) {
							array.add(new JsonPrimitive((Boolean)p));
						} else if (Character.class.isInstance(p)) {
							array.add(new JsonPrimitive((Character)p));
						}
					}
				
					obj.add(k, array);
				

				} else {
					// Scalars are written by type; null content, enums and any other type add no
					// member.
					if(Number.class.isInstance(o)) {
						obj.addProperty(k, (Number)o);
					} else if(String.class.isInstance(o)) {
						obj.addProperty(k, (String)o);
					} else if(Boolean.class.isInstance(o)) {
						obj.addProperty(k, (Boolean)o);
					} else if(Character.class.isInstance(o)) {
						obj.addProperty(k, (Character)o);
					}
				}	
			
			}
			
			
			// Added after the properties, so it replaces a property with the same key; the
			// deserializer needs it to pick the class.
			obj.addProperty("className", simsMessage.getClass().getName());
			
			String m = simsMessage.getMessageText();
			if(m != null)
				obj.addProperty("message", m);
			
			return obj;
		}
		
		/**
		 * Ignores the requested type; the JSON always reflects the message's runtime class.
		 */
		public JsonElement serialize(SimsBaseJsonMessage simsMessage, Type type, JsonSerializationContext jsonSerializationContext) {
			
			return encodeElement(new JsonObject(), simsMessage);
		}


		
	}
	
	static {
		GsonBuilder gsonBuilder = new GsonBuilder();

		// Gson uses this only where the requested type is exactly ISimsMessage.
		gsonBuilder.registerTypeAdapter(ISimsMessage.class, new SimsMessageSerializer());
		for (Class<?> cl : messageClasses) {
			gsonBuilder.registerTypeAdapter(cl, new SimsMessageSerializer());
			gsonBuilder.registerTypeAdapter(cl, new SimsMessageDeserializer());
		}
		gson = gsonBuilder.create();
	}
	
	
	/**
	 * Gson looks up the adapter by the message's runtime class, so that class must be in the
	 * registration list.
	 */
	public static String toJsonString(SimsBaseJsonMessage message) {
		return gson.toJson(message);
	}
	
	/**
	 * clazz only selects the adapter; the object's class comes from className, and Gson casts the
	 * result to clazz, so the two must agree. Passing SimsJsonMessage.class reads any message
	 * whose class extends it.
	 */
	public static SimsBaseJsonMessage fromJsonString(Class<?> clazz, String jsonString) {
		return (SimsBaseJsonMessage) gson.fromJson(jsonString, clazz);
	}
}
