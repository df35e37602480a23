/*
 * Part of the stand-in for the table-chat XMPP server: one XML element of a stanza, read from the
 * stream with StAX and written back out, so that stanza children can be relayed as they came.
 */
package standin.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

final class Element {

    final String name;
    final String ns;
    final Map<String, String> attrs = new LinkedHashMap<>();
    final List<Element> children = new ArrayList<>();
    String text = "";

    private Element(String name, String ns) {
        this.name = name;
        this.ns = ns == null ? "" : ns;
    }

    /** Reads the element whose start tag the reader is on, up to and including its end tag. */
    static Element read(XMLStreamReader reader) throws XMLStreamException {
        Element element = new Element(reader.getLocalName(), reader.getNamespaceURI());
        for (int i = 0; i < reader.getAttributeCount(); i++) {
            String prefix = reader.getAttributePrefix(i);
            if (prefix == null || prefix.isEmpty()) {
                element.attrs.put(reader.getAttributeLocalName(i), reader.getAttributeValue(i));
            } else if (prefix.equals("xml")) {
                element.attrs.put("xml:" + reader.getAttributeLocalName(i), reader.getAttributeValue(i));
            }
        }
        StringBuilder text = new StringBuilder();
        while (true) {
            int event = reader.next();
            if (event == XMLStreamConstants.START_ELEMENT) {
                element.children.add(read(reader));
            } else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
                text.append(reader.getText());
            } else if (event == XMLStreamConstants.END_ELEMENT) {
                element.text = text.toString();
                return element;
            }
        }
    }

    String attr(String name) {
        return attrs.get(name);
    }

    /** The first child of that name and namespace, or null. */
    Element child(String name, String ns) {
        for (Element child : children) {
            if (child.name.equals(name) && child.ns.equals(ns)) {
                return child;
            }
        }
        return null;
    }

    /** The element as XML, with an xmlns where its namespace differs from the enclosing one. */
    String toXml(String parentNs) {
        StringBuilder xml = new StringBuilder("<").append(name);
        if (!ns.equals(parentNs)) {
            xml.append(" xmlns='").append(esc(ns)).append('\'');
        }
        for (Map.Entry<String, String> attr : attrs.entrySet()) {
            xml.append(' ').append(attr.getKey()).append("='").append(esc(attr.getValue())).append('\'');
        }
        if (children.isEmpty() && text.isEmpty()) {
            return xml.append("/>").toString();
        }
        xml.append('>').append(esc(text));
        for (Element child : children) {
            xml.append(child.toXml(ns));
        }
        return xml.append("</").append(name).append('>').toString();
    }

    static String esc(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
