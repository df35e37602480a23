/*
 * Part of the stand-in for the table-chat XMPP server: one client connection, on its own thread.
 * RFC 6120 client stream without TLS, SASL PLAIN against Players' chat credentials, stream restart,
 * resource binding and the optional session; then the stanzas of RFC 6121 that Smack sends while
 * logging in (roster get, initial presence), disco#info, ping (XEP-0199), and the room traffic,
 * which goes to Room. Any other iq get or set is answered with service-unavailable.
 */
package standin.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import standin.Players;

final class ChatConnection implements Runnable {

    private static final String CLIENT = "jabber:client";
    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    private static final String SESSION = "urn:ietf:params:xml:ns:xmpp-session";
    private static final String STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";
    private static final String DISCO_INFO = "http://jabber.org/protocol/disco#info";
    private static final String ROSTER = "jabber:iq:roster";
    private static final String PING = "urn:xmpp:ping";

    private static final XMLInputFactory XML = XMLInputFactory.newInstance();

    static {
        XML.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        XML.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        XML.setProperty(XMLInputFactory.IS_COALESCING, true);
    }

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private XMLStreamReader reader;

    /** The server's domain: the one the client named in its stream header. */
    private String domain;
    private String username;
    volatile String fullJid;
    /** Set once the client has sent its initial presence, until it goes unavailable. */
    volatile boolean available;

    ChatConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.in = socket.getInputStream();
        this.out = socket.getOutputStream();
    }

    String bareJid() {
        return username == null ? null : username + "@" + domain;
    }

    @Override
    public void run() {
        try {
            openStream();
            while (true) {
                int event = reader.next();
                if (event == XMLStreamConstants.END_ELEMENT || event == XMLStreamConstants.END_DOCUMENT) {
                    send("</stream:stream>");
                    break;
                }
                if (event == XMLStreamConstants.START_ELEMENT && !handle(Element.read(reader))) {
                    break;
                }
            }
        } catch (IOException | XMLStreamException | RuntimeException e) {
            // The client went away or sent what is not XML: the connection ends.
        } finally {
            for (Room room : ChatServer.rooms.values()) {
                room.gone(this);
            }
            ChatServer.connections.remove(this);
            close();
        }
    }

    /** Reads the client's stream header and answers with ours and the stream features. */
    private void openStream() throws IOException, XMLStreamException {
        reader = XML.createXMLStreamReader(in, "UTF-8");
        reader.nextTag();
        if (!"stream".equals(reader.getLocalName())) {
            throw new IOException("No stream header");
        }
        if (domain == null) {
            String to = reader.getAttributeValue(null, "to");
            domain = to == null ? "localhost" : to.toLowerCase(Locale.ROOT);
        }
        String features = username == null
                ? "<mechanisms xmlns='" + SASL + "'><mechanism>PLAIN</mechanism></mechanisms>"
                : "<bind xmlns='" + BIND + "'/><session xmlns='" + SESSION + "'><optional/></session>";
        send("<?xml version='1.0'?><stream:stream xmlns='" + CLIENT + "' xmlns:stream='http://etherx.jabber.org/streams'"
                + " id='" + UUID.randomUUID() + "' from='" + Element.esc(domain) + "' version='1.0' xml:lang='en'>"
                + "<stream:features>" + features + "</stream:features>");
    }

    /** Handles one top-level element; false ends the stream. */
    private boolean handle(Element element) throws IOException, XMLStreamException {
        if (element.name.equals("auth") && element.ns.equals(SASL) && username == null) {
            return authenticate(element);
        }
        if (username == null || !element.ns.equals(CLIENT)) {
            send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
            return false;
        }
        if (element.name.equals("iq")) {
            iq(element);
        } else if (fullJid == null) {
            send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
            return false;
        } else if (element.name.equals("presence")) {
            presence(element);
        } else if (element.name.equals("message")) {
            message(element);
        }
        return true;
    }

    /** SASL PLAIN (RFC 4616): [authzid] NUL authcid NUL passwd, against the issued chat credentials. */
    private boolean authenticate(Element auth) throws IOException, XMLStreamException {
        if (!"PLAIN".equals(auth.attr("mechanism"))) {
            send("<failure xmlns='" + SASL + "'><invalid-mechanism/></failure>");
            return true;
        }
        String[] parts;
        try {
            String text = auth.text.trim();
            parts = new String(Base64.getDecoder().decode(text.equals("=") ? "" : text), StandardCharsets.UTF_8)
                    .split("\u0000", -1);
        } catch (IllegalArgumentException e) {
            parts = new String[0];
        }
        if (parts.length != 3) {
            send("<failure xmlns='" + SASL + "'><malformed-request/></failure>");
            return true;
        }
        Players.Player player = Players.byChatUsername(parts[1]);
        boolean authzidFits = parts[0].isEmpty() || parts[0].equals(parts[1] + "@" + domain);
        if (player == null || player.chatPassword == null || !player.chatPassword.equals(parts[2]) || !authzidFits) {
            send("<failure xmlns='" + SASL + "'><not-authorized/></failure>");
            return true;
        }
        username = parts[1];
        send("<success xmlns='" + SASL + "'/>");
        openStream();
        return true;
    }

    private void iq(Element iq) {
        String type = iq.attr("type");
        if (!"get".equals(type) && !"set".equals(type)) {
            return;
        }
        String id = iq.attr("id");
        String to = iq.attr("to");
        Element query = iq.children.isEmpty() ? null : iq.children.get(0);
        String what = query == null ? "" : query.ns + " " + query.name + " " + type;
        if (what.equals(BIND + " bind set") && fullJid == null) {
            Element resource = query.child("resource", BIND);
            String wanted = resource == null || resource.text.trim().isEmpty() ? UUID.randomUUID().toString() : resource.text.trim();
            String jid = bareJid() + "/" + wanted;
            if (ChatServer.resourceTaken(jid)) {
                jid = jid + "-" + UUID.randomUUID().toString().substring(0, 8);
            }
            fullJid = jid;
            reply(iq, "<bind xmlns='" + BIND + "'><jid>" + Element.esc(fullJid) + "</jid></bind>");
            return;
        }
        if (fullJid == null) {
            error(iq, "not-authorized");
            return;
        }
        String target = to == null ? "" : to.toLowerCase(Locale.ROOT);
        boolean toServer = target.isEmpty() || target.equals(domain) || target.equals(bareJid().toLowerCase(Locale.ROOT));
        boolean toRooms = !toServer && !target.contains("/") && !domainOf(target).equals(domain);
        if (what.equals(PING + " ping get") && (toServer || toRooms)) {
            reply(iq, null);
        } else if (what.equals(SESSION + " session set") && toServer) {
            reply(iq, null);
        } else if (what.equals(ROSTER + " query get") && toServer) {
            reply(iq, "<query xmlns='" + ROSTER + "'/>");
        } else if (what.equals(DISCO_INFO + " query get") && query.attr("node") == null && toServer) {
            reply(iq, "<query xmlns='" + DISCO_INFO + "'><identity category='server' type='im' name='chat stand-in'/>"
                    + "<feature var='" + DISCO_INFO + "'/><feature var='" + PING + "'/></query>");
        } else if (what.equals(DISCO_INFO + " query get") && query.attr("node") == null && toRooms) {
            boolean room = target.contains("@");
            reply(iq, "<query xmlns='" + DISCO_INFO + "'><identity category='conference' type='text' name='"
                    + Element.esc(room ? target.substring(0, target.indexOf('@')) : "Table chat") + "'/>"
                    + "<feature var='" + DISCO_INFO + "'/><feature var='" + Room.MUC + "'/>"
                    + (room ? "<feature var='muc_open'/><feature var='muc_public'/><feature var='muc_persistent'/>"
                    + "<feature var='muc_nonanonymous'/><feature var='muc_unmoderated'/><feature var='muc_unsecured'/>" : "")
                    + "</query>");
        } else {
            error(iq, "service-unavailable");
        }
    }

    private void presence(Element presence) {
        String to = presence.attr("to");
        String type = presence.attr("type");
        if (to == null) {
            // Broadcast presence (RFC 6121 4.2, 4.5): to the account's available resources, this one included.
            if (type != null && !type.equals("unavailable")) {
                return;
            }
            available = type == null;
            String children = "";
            for (Element child : presence.children) {
                children += child.toXml(CLIENT);
            }
            for (ChatConnection session : ChatServer.sessionsOf(bareJid())) {
                session.send("<presence from='" + Element.esc(fullJid) + "' to='" + Element.esc(session.fullJid) + "'"
                        + (type == null ? "" : " type='" + type + "'") + ">" + children + "</presence>");
            }
            if (type != null) {
                send("<presence from='" + Element.esc(fullJid) + "' to='" + Element.esc(fullJid) + "' type='unavailable'/>");
                for (Room room : ChatServer.rooms.values()) {
                    room.gone(this);
                }
            }
            return;
        }
        String target = to.toLowerCase(Locale.ROOT);
        int slash = to.indexOf('/');
        if (slash < 0 || !target.contains("@") || domainOf(target).equals(domain)) {
            return;
        }
        String roomJid = to.substring(0, slash).toLowerCase(Locale.ROOT);
        String nick = to.substring(slash + 1);
        Room room = "unavailable".equals(type) ? ChatServer.rooms.get(roomJid) : ChatServer.rooms.computeIfAbsent(roomJid, Room::new);
        if (room != null) {
            room.presence(this, nick, presence);
        }
    }

    private void message(Element message) {
        String to = message.attr("to");
        if ("error".equals(message.attr("type"))) {
            return;
        }
        String target = to == null ? "" : to.toLowerCase(Locale.ROOT);
        Room room = ChatServer.rooms.get(target);
        if (room != null) {
            room.message(this, message);
        } else {
            send("<message" + (to == null ? "" : " from='" + Element.esc(to) + "'") + " to='" + Element.esc(fullJid)
                    + "' type='error'" + idAttr(message) + "><error type='cancel'><service-unavailable xmlns='"
                    + STANZAS + "'/></error></message>");
        }
    }

    private static String domainOf(String jid) {
        String bare = jid.contains("/") ? jid.substring(0, jid.indexOf('/')) : jid;
        return bare.substring(bare.indexOf('@') + 1);
    }

    private void reply(Element iq, String payload) {
        send("<iq type='result'" + idAttr(iq) + fromAttr(iq) + " to='" + Element.esc(fullJid) + "'"
                + (payload == null ? "/>" : ">" + payload + "</iq>"));
    }

    private void error(Element iq, String condition) {
        String to = fullJid == null ? "" : " to='" + Element.esc(fullJid) + "'";
        send("<iq type='error'" + idAttr(iq) + fromAttr(iq) + to + "><error type='cancel'><" + condition
                + " xmlns='" + STANZAS + "'/></error></iq>");
    }

    private static String idAttr(Element stanza) {
        return stanza.attr("id") == null ? "" : " id='" + Element.esc(stanza.attr("id")) + "'";
    }

    private static String fromAttr(Element stanza) {
        return stanza.attr("to") == null ? "" : " from='" + Element.esc(stanza.attr("to")) + "'";
    }

    /** Writes to the client; a failed write closes the connection, whose thread then cleans up. */
    void send(String xml) {
        synchronized (out) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
