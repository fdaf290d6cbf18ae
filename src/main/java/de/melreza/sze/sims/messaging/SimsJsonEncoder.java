/*
 * Converts messages to and from JSON with Gson. Encoding walks a message's property map. Nested
 * messages become objects, maps become objects tagged with an isJsonMapToEncode marker,
 * collections become arrays and scalars become primitives; className and any message text are
 * added last. Decoding reverses this: it loads the class named in className, rebuilds the property
 * map from the remaining fields and installs that map into a new instance. Both adapters are
 * registered once on a static Gson used by toJsonString and fromJsonString.
 */
package de.melreza.sze.sims.messaging;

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

import de.melreza.sze.sims.messaging.base.SimsBaseJsonMessage;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessage;
import de.melreza.sze.sims.messaging.interfaces.ISimsMessageProperty;
import de.melreza.sze.sims.messaging.simple.SimsSimpleEventMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleJobMessage;
import de.melreza.sze.sims.messaging.simple.SimsSimpleOperationMessage;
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
	 * Rebuilds messages from the JSON shape written by SimsMessageSerializer, recursing through
	 * decodeMessage or decodeMap for nested objects.
	 */
	private static class SimsMessageDeserializer implements JsonDeserializer<SimsBaseJsonMessage>{

		// a fraction or an exponent (2.5, 4.0) is read as Double, a whole number as Integer
		private Object decodeNumber(JsonPrimitive prim){
			// Example: 42 gives Integer 42, 2.0 gives Double 2.0 and 1e3 gives Double 1000.0; a
			// Long written as 42 therefore comes back as Integer.
			if(StringUtils.containsAny(prim.getAsString(), ".eE"))
				return prim.getAsDouble();
			return prim.getAsInt();
		}

		/**
		 * Turns a marker-tagged object back into a HashMap, skipping the marker itself. Every key
		 * comes back as a string, so an Integer key 3 written by the serializer reads back as "3".
		 */
		private Map<String,Object>decodeMap(JsonObject jobject){
			Map<String, Object>map = new HashMap<String, Object>();
			
			for(Map.Entry<String,JsonElement> entry: jobject.entrySet()){
				String key = entry.getKey();
				if(JsonObject.class.isInstance(entry.getValue())){
					JsonObject obj = (JsonObject)entry.getValue();
					// The marker separates an encoded map from a nested message, which carries
					// className instead.
					if(obj.has("isJsonMapToEncode")){
						map.put(key, decodeMap(obj));
					}else{
						map.put(key, decodeMessage(obj));
					}
				}else{
					if(!key.equals("isJsonMapToEncode")){
						JsonPrimitive prim = (JsonPrimitive) entry.getValue();
						if(prim.isBoolean()){
							map.put(key, prim.getAsBoolean());
						}else if(prim.isNumber()){
							map.put(key, decodeNumber(prim));
						}else if(prim.isString()){
							map.put(key, prim.getAsString());
						}
					}
				}
			}
			return map;
		}
		
		/**
		 * Builds a message from one encoded object: the class comes from className, and every
		 * other field except message becomes a property.
		 */
		private SimsBaseJsonMessage decodeMessage(JsonObject jobject){
			SimsBaseJsonMessage m = null;
			Class clazz = null; 
			try{
				String className = jobject.getAsJsonPrimitive("className").getAsString();
				// Loads the class without initialising it. The following check accepts only
				// subclasses of SimsBaseJsonMessage; for any other class, clazz stays null.
				Class<?> candidate = Class.forName(className, false, SimsJsonEncoder.class.getClassLoader());
				if(SimsBaseJsonMessage.class.isAssignableFrom(candidate)){
					clazz = candidate;
				}
				
			} catch (ClassNotFoundException e) { /*ignored*/ }
			Map<String,ISimsMessageProperty> props     = new HashMap<String,ISimsMessageProperty>();
			for(Map.Entry<String,JsonElement> e: jobject.entrySet()){
				// className and message are reserved: they choose the class and the message text,
				// and never become properties.
				if( ! (e.getKey().equals("message") || e.getKey().equals("className")) ){
					JsonElement element = e.getValue();
					Object o = null;
					if(JsonObject.class.isInstance(element)){
						JsonObject jsonObject = (JsonObject)element;
						if(jsonObject.has("isJsonMapToEncode")){
							o = decodeMap(jsonObject);
						}else{
							o = decodeMessage(jsonObject);
						}
					}else if( JsonArray.class.isInstance(element)){
						ArrayList<Object> list = new ArrayList<Object>();
						JsonArray array = (JsonArray) element;
						for(JsonElement el: array){
							// Primitive elements are decoded as in decodeMap. An object element
							// fails this cast and is decoded as a message in the catch. Other
							// elements, such as nested arrays or JSON null, are dropped.
							try{
								JsonPrimitive prim = (JsonPrimitive)el;
								if(prim.isBoolean()){
									list.add(prim.getAsBoolean());
								}else if(prim.isNumber()){
									list.add(decodeNumber(prim));
								}else if(prim.isString()){
									list.add(prim.getAsString());
								}
							}catch(ClassCastException ex){
								if(JsonObject.class.isInstance(el)){
									list.add(decodeMessage((JsonObject)el));}
							}												
						}						
						o = list;
					}else if(JsonPrimitive.class.isInstance(element)){
						JsonPrimitive prim = (JsonPrimitive) element;
						if(prim.isBoolean()){
							o = prim.getAsBoolean();
						}else if(prim.isNumber()){
							o = decodeNumber(prim);
						}else if(prim.isString()){
							o = prim.getAsString();
						}
					}

					// Every remaining field gets a property, even when o is still null because the
					// value was JSON null.
					props.put(e.getKey(), new SimsMessageProperty<Object>(o));				
				}
					
			}
			try {
				// Needs an accessible no-argument constructor. setProperties then replaces the map
				// that constructor filled, so defaults such as clientId survive only if the JSON
				// carried them.
				m = (SimsBaseJsonMessage) clazz.newInstance();
				m.setProperties(props);
				JsonElement el = jobject.get("message");
				if(el != null){
					m.setMessageText(el.getAsString());
				}				
			} catch (InstantiationException e) {

			} catch (IllegalAccessException e) {
			}
			return m;			
		}
		
		/**
		 * The declared type is not used, so the concrete class always comes from the className
		 * field.
		 */
		@Override
		public SimsBaseJsonMessage deserialize(
				JsonElement jsonElement, Type type,
				JsonDeserializationContext jsonDeserializationContext)
				throws JsonParseException {
			JsonObject jobject = (JsonObject)jsonElement;
			return decodeMessage(jobject);			
		}
		
		
		
	}
	
	
	/**
	 * Writes a message as a JSON object keyed by its property names; values of types not handled
	 * here are left out.
	 */
	private static class SimsMessageSerializer implements JsonSerializer<SimsBaseJsonMessage> {
		
		public JsonObject encodeElement(JsonObject obj, SimsBaseJsonMessage simsMessage){
			Map<String, ISimsMessageProperty> props = simsMessage.getProperties();
			for(String k:props.keySet()){
				// Null properties, such as the default clientId and username, are skipped; a
				// property whose content is null is also omitted because no branch below matches
				// it.
				if(props.get(k) == null) continue;
				
				Object o = props.get(k).getContent();
				// Nested messages recurse into a fresh object. A message is not a Map, Collection
				// or scalar, so none of the later branches fire for it.
				if(o instanceof SimsBaseJsonMessage){
					obj.add(k, this.encodeElement(new JsonObject(), (SimsBaseJsonMessage)o));
				}					
				if( o instanceof Map){
					JsonObject object = new JsonObject();
					Map map = (Map)o;
					// The marker tells decodeMessage to read this object back with decodeMap
					// rather than as a message.
					object.addProperty("isJsonMapToEncode", "true");
					keyLoop:
					for(Object key:map.keySet()){
						// The first key that is neither Integer nor String ends the loop, so that
						// key and every key iterated after it are omitted.
						if( ! Integer.class.isInstance(key)
							&& ! String.class.isInstance(key))	
							break keyLoop; // even though it should be clear, that a map has to have serializable objects as keys.
						String sKey = String.valueOf(key);
						Object value = map.get(key);
						if(value instanceof SimsBaseJsonMessage){
							object.add(sKey, this.encodeElement(new JsonObject(), (SimsBaseJsonMessage)value));
						}else{
							if(Number.class.isInstance(value)){
								object.addProperty(sKey, (Number)value);
							}else if(String.class.isInstance(value)){
								object.addProperty(sKey, (String)value);
							}else if(Boolean.class.isInstance(value)){
								object.addProperty(sKey, (Boolean) value);
							}else if(Character.class.isInstance(value)){
								object.addProperty(sKey, (Character) value);
							}
						}
					}
					obj.add(k, object);
				}else if ( o instanceof Collection){
					JsonArray array = new JsonArray();
					// Elements are encoded like map values; nested maps or collections match no
					// branch and are dropped.
					for(Object p:((Collection)o)){
						if(p instanceof SimsBaseJsonMessage){
							array.add(this.encodeElement(new JsonObject(), (SimsBaseJsonMessage)p));
						}else{
							if(Number.class.isInstance(p)){
								array.add(new JsonPrimitive((Number)p));
							}else if(String.class.isInstance(p)){
								array.add(new JsonPrimitive((String)p));
							}else if(Boolean.class.isInstance(p)){
								array.add(new JsonPrimitive((Boolean) p));
							}else if(Character.class.isInstance(p)){
								array.add(new JsonPrimitive((Character) p));
							}
						}
					}
					obj.add(k, array);
				}else if(Number.class.isInstance(o)){
					obj.addProperty(k, (Number)o);
				}else if( String.class.isInstance(o)){
					obj.addProperty(k, (String)o);
				}else if(Boolean.class.isInstance(o)){
					obj.addProperty(k, (Boolean) o);
				}else if(Character.class.isInstance(o)){
					obj.addProperty(k, (Character) o);
				}
				
			}
			
			// Written after the properties, so it replaces any property of the same name; the
			// decoder needs it to pick the class.
			obj.addProperty("className", simsMessage.getClass().getName());			
			String m = simsMessage.getMessageText();
			if(m != null){
				obj.addProperty("message", m);
			}
			return obj;			
		}		
		
		@Override
		public JsonElement serialize(SimsBaseJsonMessage simsMessage, Type type,
				JsonSerializationContext jsonSerializationContext) {
			return encodeElement(new JsonObject(), simsMessage);
		}
	}
	
	/**
	 * Each listed class gets both adapters. registerTypeAdapter matches the exact type, so a
	 * message class missing from this list is not handled by these adapters.
	 */
	private static  final Class[] messageClasses = {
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
		SimsEventsMessage.class,
		SimsJobsMessage.class,
		SimsOperationsMessage.class,
		SimsTopicsMessage.class,
		SimsWorkpieceTypesMessage.class
		};
	private static Gson gson;
	
	static{		
		GsonBuilder gsonBuilder = new GsonBuilder();
		//register the custom typeAdapters for serialization.	
		gsonBuilder.registerTypeAdapter(ISimsMessage.class, new SimsMessageSerializer());		
		for(Class cl: messageClasses){
			gsonBuilder.registerTypeAdapter(cl, new SimsMessageSerializer());
			gsonBuilder.registerTypeAdapter(cl, new SimsMessageDeserializer());
		}		
		gson = gsonBuilder.create();
	}
	
	/**
	 * Gson picks the adapter by the runtime class of o, so that class must be listed in
	 * messageClasses.
	 */
	public static String toJsonString(SimsBaseJsonMessage o){		
		return gson.toJson(o);
	}
	
	/**
	 * clazz selects the registered adapter and should be listed in messageClasses; the class of
	 * the returned object comes from the className field in the JSON.
	 */
	public static SimsBaseJsonMessage fromJsonString(Class<?> clazz, String jsonString){		
		return (SimsBaseJsonMessage) gson.fromJson(jsonString, clazz);
	}	
}
