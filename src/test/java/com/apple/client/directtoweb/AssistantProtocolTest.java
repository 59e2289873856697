/*
 * Writes an AssistantPacket to a byte stream and reads it back with the same
 * ClientArchivingDelegate, checking that the id, action, settings and property survive. A second
 * test decodes an HTML-escaped property list string and parses it into a list.
 */
package com.apple.client.directtoweb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.apple.client.directtoweb.common.AssistantPacket;
import com.apple.client.directtoweb.common.Property;
import com.apple.client.directtoweb.common.PropertyListParser;
import com.apple.client.directtoweb.common.PropertyListUtilities;
import com.apple.client.directtoweb.common.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class AssistantProtocolTest {

    @Test
    void packetWithSettingsPropertyAndNegativeIdSurvivesTheWire() throws Exception {
        Settings settings = new Settings();
        settings.task = "edit";
        settings.entity = "Movie";
        // Escaped quotes and accented letters make the round trip cover quoting and character
        // encoding, not only plain ASCII.
        settings.addProperty(new Property("title", "The \"Title\" \u00e9t\u00e9", true, Property.ATTRIBUTE,
                "java.lang.String", null, null));
        AssistantPacket packet = new AssistantPacket();
        // A negative id checks that the id is carried as a signed value.
        packet.packetID = -42;
        packet.action = "newSettings";
        packet.settings = settings;
        packet.property = new Property("roles.actor", "Actor", false, Property.KEYPATH, null, null, null);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        packet.sendToOutputStream(new DataOutputStream(bytes), ClientArchivingDelegate.instance);
        AssistantPacket read = AssistantPacket.readFromInputStream(
                new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), ClientArchivingDelegate.instance);

        assertEquals(-42, read.packetID);
        assertEquals("newSettings", read.action);
        // assertEquals here relies on Settings and Property having content-based equals methods.
        assertEquals(settings, read.settings);
        assertEquals(packet.property, read.property);
    }

    @Test
    void escapedAppletParameterParsesToItsList() {
        // Each &quot; becomes a double quote, giving ("*all*", Movie), and the parser turns that
        // into a two-item Vector with the quotes removed from the first item.
        String value = PropertyListUtilities.quickDecodeHTMLEscapedString("(&quot;*all*&quot;, Movie)");
        assertEquals(new Vector(Arrays.asList("*all*", "Movie")), new PropertyListParser().propertyListFromString(value));
    }
}
