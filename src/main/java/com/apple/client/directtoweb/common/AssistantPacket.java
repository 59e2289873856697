/*
 * Carries one request or reply of the assistant protocol: a packet id, an action name and optional
 * settings, property, children, session, URL, error and client configuration. sendToOutputStream
 * archives the packet into a property list string and writes the string's length as an int, then
 * the characters as bytes. readFromInputStream reads that length, collects exactly that many bytes
 * and unarchives them into a packet. Null fields are left out of the archive.
 */
package com.apple.client.directtoweb.common;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * Packet exchanged between the assistant and the server, written
 * to a stream as a length-prefixed archived property list.
 */
public class AssistantPacket implements D2WKeyValueArchiving {
	// Keys in the archiver
	public static final String PacketIDKey = "packetID";
	/**
	 * Each field is archived under one of these keys; encode and decode must use the same key for
	 * a field.
	 */
	public static final String SettingsKey = "settings";
    public static final String PropertyKey = "property";
    public static final String PropertyChildrenKey = "propertyChildren";    
	public static final String SessionIDKey = "sessionID";
	public static final String ActionKey = "action";
	public static final String UrlKey = "url";
	public static final String ErrorKey = "error";
	public static final String ClientConfigurationKey = "d2wclientConfiguration";

	// Values for the "action" field
	public static final String RefreshId = "refresh";
	public static final String ShowAssistantId = "showAssistant";
	public static final String RefreshTargetId = "refreshTarget";

	public static final String GetSettingsActionId = "getSettings";
    public static final String GetPropertyActionId = "getProperty";
    
    public static final String NewSettingsActionId = "newSettings";
	public static final String SaveSettingsActionId = "saveSettings";
	public static final String RevertSettingsActionId = "revertSettings";
    public static final String RemoveCustomSettingsActionId = "removeCustomSettings";

	public static final String ErrorId = "error";
	public static final String GetClientConfigurationId = "getClientConfiguration";
	public static final String GenerateId = "generate";
	public static final String GenerateDynamicTemplateId = "generateDynamicTemplate";
	public static final String OkId = "ok";
	public static final String DeleteDynamicPageId = "deleteDynamicPage";
    public static final String GetChildrenForPropertyActionId = "getChildrenForPropertyAction";
	
	public static final int AssistantPort = 12000;

	public int packetID;
	public Settings settings;
    public Property property;
    public Vector propertyChildren;
	public String sessionID;
	public String action;
	public String url;
	public String error;
	public Object clientConfiguration;

	/**
	 * The Random has a fixed seed, so the first id is the same on every run. Later ids count up by
	 * one and wrap to negative values past Integer.MAX_VALUE.
	 */
	static private int _lastPacketId = new Random(1241234).nextInt();
	
	/**
	 * synchronized, so concurrent callers never receive the same id from one increment.
	 */
	static synchronized public int newPacketID() { return _lastPacketId++; }

	public static AssistantPacket readFromInputStream(DataInputStream stream, D2WKeyValueArchivingDelegate delegate) throws IOException
	{
		// A negative length is rejected before any reading. A length of zero hands an empty byte
		// array to the unarchiver.
		int bytesToReceive = stream.readInt();
		if (bytesToReceive < 0) {
			throw new IOException("Invalid packet length: " + bytesToReceive);
		}
		byte[] bytes = _readBytes(stream, bytesToReceive);
		return (AssistantPacket) (new D2WKeyValueUnarchiver(bytes, delegate).decodeObject());
	}

	private static byte[] _readBytes(DataInputStream stream, int length) throws IOException
	{
		// Chunks are at most 8192 bytes, so a large claimed length does not allocate that much up
		// front; the buffer grows only as bytes arrive. Example: a length of 20000 reads 8192,
		// 8192, then 3616.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			int count = Math.min(remaining, chunk.length);
			// readFully blocks until count bytes arrive and throws EOFException if the stream ends
			// first.
			stream.readFully(chunk, 0, count);
			buffer.write(chunk, 0, count);
			remaining -= count;
		}
		return buffer.toByteArray();
	}

	public void sendToOutputStream(DataOutputStream stream, D2WKeyValueArchivingDelegate delegate) throws IOException
	{
		D2WKeyValueArchiver archiver = new D2WKeyValueArchiver(delegate);
		archiver.encodeObject(this);
		String packetString = archiver.persistentString();
		// The prefix is the char count. writeBytes emits one byte per char and drops each char's
		// high eight bits, so the prefix always equals the bytes written.
		stream.writeInt(packetString.length());
		stream.writeBytes(packetString);
	}

	/**
	 * Notified when a packet has been received.
	 */
	public interface ReceptionCallback {
		public void receivedPacket(AssistantPacket p);
	}
	
	public AssistantPacket() {}

	public void encodeWithD2WKeyValueArchiver(D2WKeyValueArchiver archiver) {
		archiver.encodeIntForKey(packetID, PacketIDKey);
		archiver.encodeObjectForKey(settings, SettingsKey);
        archiver.encodeObjectForKey(property, PropertyKey);
        archiver.encodeObjectForKey(propertyChildren, PropertyChildrenKey);        
		archiver.encodeObjectForKey(sessionID, SessionIDKey);
		archiver.encodeObjectForKey(action, ActionKey);
		archiver.encodeObjectForKey(url, UrlKey);
		archiver.encodeObjectForKey(error, ErrorKey);
		archiver.encodeObjectForKey(clientConfiguration, ClientConfigurationKey);
	}

	public void decodeWithD2WKeyValueUnarchiver(D2WKeyValueUnarchiver unarchiver) {
		// Each key is read back into the field it was written from. A key holding an object of
		// another type fails the cast with ClassCastException.
		packetID = unarchiver.decodeIntForKey(PacketIDKey);
		settings = (Settings)unarchiver.decodeObjectForKey(SettingsKey);
        property = (Property)unarchiver.decodeObjectForKey(PropertyKey);
        propertyChildren = (Vector)unarchiver.decodeObjectForKey(PropertyChildrenKey);
		sessionID = (String)unarchiver.decodeObjectForKey(SessionIDKey);
		action = (String)unarchiver.decodeObjectForKey(ActionKey);
		url = (String)unarchiver.decodeObjectForKey(UrlKey);
		error = (String)unarchiver.decodeObjectForKey(ErrorKey);
		clientConfiguration = unarchiver.decodeObjectForKey(ClientConfigurationKey);
	}
}
