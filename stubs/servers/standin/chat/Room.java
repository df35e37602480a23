/*
 * Part of the stand-in for the table-chat XMPP server: one multi-user chat room (XEP-0045), open,
 * non-anonymous (every occupant sees the others' real JIDs), unmoderated and without a password.
 * It is made on the first join, ready at once (no configuration step), and kept with its history.
 */
package standin.chat;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Room {

    static final String MUC = "http://jabber.org/protocol/muc";
    static final String MUC_USER = "http://jabber.org/protocol/muc#user";
    private static final String STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";
    /** The most groupchat messages kept for history. */
    private static final int HISTORY_KEPT = 50;

    private static final class Occupant {
        final ChatConnection connection;
        /** Children of its last presence (show, status, ...), relayed to the others. */
        List<Element> presence;

        Occupant(ChatConnection connection, List<Element> presence) {
            this.connection = connection;
            this.presence = presence;
        }
    }

    private static final class Past {
        final String nick;
        final List<Element> content;
        final Instant stamp;

        Past(String nick, List<Element> content, Instant stamp) {
            this.nick = nick;
            this.content = content;
            this.stamp = stamp;
        }
    }

    final String jid;
    private final Map<String, Occupant> occupants = new LinkedHashMap<>();
    private final Deque<Past> history = new ArrayDeque<>();
    private boolean created = true;
    private String subject = "";
    private String subjectNick;

    Room(String jid) {
        this.jid = jid;
    }

    /** A presence from the connection to room/nick. */
    synchronized void presence(ChatConnection from, String nick, Element presence) {
        String id = presence.attr("id");
        if ("unavailable".equals(presence.attr("type"))) {
            if (from.equals(occupant(nick))) {
                leave(nick, id, true);
            }
            return;
        }
        if (presence.attr("type") != null) {
            return;
        }
        List<Element> relayed = new ArrayList<>();
        for (Element child : presence.children) {
            if (!child.ns.equals(MUC)) {
                relayed.add(child);
            }
        }
        String ownNick = nickOf(from);
        // An occupant's presence to a different nick is refused here with not-acceptable. XEP-0045
        // instead treats it as a nickname change, announced with status code 303 in an unavailable
        // presence for the old nick.
        if (ownNick != null && !ownNick.equals(nick)) {
            from.send(error("presence", nick, id, from, "modify", "not-acceptable"));
            return;
        }
        if (ownNick == null && occupants.containsKey(nick)) {
            from.send(error("presence", nick, id, from, "cancel", "conflict"));
            return;
        }
        if (ownNick != null) {
            // A presence change of an occupant: to everyone, itself included.
            occupants.get(nick).presence = relayed;
            for (Occupant to : occupants.values()) {
                to.connection.send(occupantPresence(nick, to.connection, to.connection == from ? id : null, null,
                        to.connection == from ? "<status code='110'/>" : ""));
            }
            return;
        }
        for (Map.Entry<String, Occupant> other : occupants.entrySet()) {
            from.send(occupantPresence(other.getKey(), from, null, null, ""));
        }
        occupants.put(nick, new Occupant(from, relayed));
        for (Occupant to : occupants.values()) {
            if (to.connection != from) {
                to.connection.send(occupantPresence(nick, to.connection, null, null, ""));
            }
        }
        from.send(occupantPresence(nick, from, id, null,
                "<status code='100'/><status code='110'/>" + (created ? "<status code='201'/>" : "")));
        created = false;
        Element muc = presence.child("x", MUC);
        Element wanted = muc == null ? null : muc.child("history", MUC);
        int max = history.size();
        // Only maxstanzas limits the history replayed here. The maxchars, seconds and since
        // attributes that XEP-0045 also defines are ignored, so without maxstanzas the whole kept
        // history (up to 50 messages) is sent.
        if (wanted != null && wanted.attr("maxstanzas") != null) {
            try {
                max = Math.min(max, Math.max(0, Integer.parseInt(wanted.attr("maxstanzas"))));
            } catch (NumberFormatException ignored) {
            }
        }
        Iterator<Past> past = history.iterator();
        for (int skip = history.size() - max; skip > 0; skip--) {
            past.next();
        }
        while (past.hasNext()) {
            Past message = past.next();
            from.send(message(message.nick, from, null, message.content,
                    "<delay xmlns='urn:xmpp:delay' from='" + Element.esc(jid) + "' stamp='" + message.stamp + "'/>"));
        }
        from.send("<message from='" + Element.esc(subjectNick == null ? jid : jid + "/" + subjectNick) + "' to='"
                + Element.esc(from.fullJid) + "' type='groupchat'><subject>" + Element.esc(subject) + "</subject></message>");
    }

    /** A message from the connection to the room. */
    synchronized void message(ChatConnection from, Element message) {
        String nick = nickOf(from);
        // Every message that is not of type groupchat is refused. A mediated invitation, which is
        // a normal message carrying a muc#user invite and which XEP-0045 has the room forward to
        // the invitee, therefore gets not-acceptable here.
        if (nick == null || !"groupchat".equals(message.attr("type"))) {
            from.send(error("message", null, message.attr("id"), from, "modify", "not-acceptable"));
            return;
        }
        Element subjectElement = message.child("subject", "jabber:client");
        if (subjectElement != null && message.child("body", "jabber:client") == null) {
            subject = subjectElement.text;
            subjectNick = nick;
        } else {
            history.addLast(new Past(nick, message.children, Instant.now().truncatedTo(ChronoUnit.MILLIS)));
            if (history.size() > HISTORY_KEPT) {
                history.removeFirst();
            }
        }
        for (Occupant to : occupants.values()) {
            to.connection.send(message(nick, to.connection, message.attr("id"), message.children, ""));
        }
    }

    /** The connection went away: it leaves the room if it was in it. */
    synchronized void gone(ChatConnection connection) {
        String nick = nickOf(connection);
        if (nick != null) {
            leave(nick, null, false);
        }
    }

    private void leave(String nick, String id, boolean tellLeaver) {
        Occupant leaver = occupants.remove(nick);
        if (tellLeaver) {
            leaver.connection.send(occupantPresence(nick, leaver.connection, id, leaver.connection, "<status code='110'/>"));
        }
        for (Occupant to : occupants.values()) {
            to.connection.send(occupantPresence(nick, to.connection, null, leaver.connection, ""));
        }
    }

    private ChatConnection occupant(String nick) {
        Occupant occupant = occupants.get(nick);
        return occupant == null ? null : occupant.connection;
    }

    private String nickOf(ChatConnection connection) {
        for (Map.Entry<String, Occupant> occupant : occupants.entrySet()) {
            if (occupant.getValue().connection == connection) {
                return occupant.getKey();
            }
        }
        return null;
    }

    /**
     * The presence of occupant nick as sent to one connection; with left set it is the
     * unavailable presence of that departed occupant.
     */
    private String occupantPresence(String nick, ChatConnection to, String id, ChatConnection left, String statuses) {
        ChatConnection real = left != null ? left : occupants.get(nick).connection;
        StringBuilder xml = new StringBuilder("<presence from='").append(Element.esc(jid + "/" + nick))
                .append("' to='").append(Element.esc(to.fullJid)).append('\'');
        if (id != null) {
            xml.append(" id='").append(Element.esc(id)).append('\'');
        }
        if (left != null) {
            xml.append(" type='unavailable'>");
        } else {
            xml.append('>');
            for (Element child : occupants.get(nick).presence) {
                xml.append(child.toXml("jabber:client"));
            }
        }
        return xml.append("<x xmlns='").append(MUC_USER).append("'><item affiliation='none' role='")
                .append(left != null ? "none" : "participant").append("' jid='").append(Element.esc(real.fullJid))
                .append("'/>").append(statuses).append("</x></presence>").toString();
    }

    private String message(String nick, ChatConnection to, String id, List<Element> content, String extra) {
        StringBuilder xml = new StringBuilder("<message from='").append(Element.esc(jid + "/" + nick))
                .append("' to='").append(Element.esc(to.fullJid)).append("' type='groupchat'");
        if (id != null) {
            xml.append(" id='").append(Element.esc(id)).append('\'');
        }
        xml.append('>');
        for (Element child : content) {
            if (!child.name.equals("delay")) {
                xml.append(child.toXml("jabber:client"));
            }
        }
        return xml.append(extra).append("</message>").toString();
    }

    private String error(String kind, String nick, String id, ChatConnection to, String type, String condition) {
        return "<" + kind + " from='" + Element.esc(nick == null ? jid : jid + "/" + nick) + "' to='"
                + Element.esc(to.fullJid) + "' type='error'" + (id == null ? "" : " id='" + Element.esc(id) + "'") + ">"
                + (kind.equals("presence") ? "<x xmlns='" + MUC + "'/>" : "")
                + "<error type='" + type + "' by='" + Element.esc(jid) + "'><" + condition + " xmlns='" + STANZAS
                + "'/></error></" + kind + ">";
    }
}
