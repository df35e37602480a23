/*
 * Stand-in for the table-chat XMPP server that the app's ChatService (Smack over TCP) connects to:
 * a client stream without TLS, SASL PLAIN against the chat credentials that the game-provider
 * stand-in issues (Players.chatUsername / chatPassword), resource binding, an empty roster, disco,
 * ping, and multi-user chat rooms (XEP-0045) that are made on first join and keep their history.
 * It listens on 127.0.0.1 at system property standin.chat.port (default 15222). Its own domain is
 * the one the client names in its stream header (the operator's chatInfo.xmppDomain); every other
 * domain that a stanza is addressed to is taken as the room service (chatInfo.jidDomain).
 */
package standin.chat;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatServer {

    private static ServerSocket serverSocket;
    private static int port;

    static final Set<ChatConnection> connections = ConcurrentHashMap.newKeySet();
    /** Rooms by bare room JID in lower case. */
    static final Map<String, Room> rooms = new ConcurrentHashMap<>();

    private ChatServer() {
    }

    public static void main(String[] args) {
        start(Integer.getInteger("standin.chat.port", 15222));
        System.out.println("Chat stand-in on 127.0.0.1:" + port);
    }

    /** Starts on 127.0.0.1 at the port (0 takes a free one, see port()). */
    public static synchronized void start(int port) {
        if (serverSocket != null) {
            throw new IllegalStateException("Already started on port " + ChatServer.port);
        }
        final ServerSocket socket;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        serverSocket = socket;
        ChatServer.port = socket.getLocalPort();
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    ChatConnection connection = new ChatConnection(client);
                    connections.add(connection);
                    Thread thread = new Thread(connection, "chat-standin-" + client.getPort());
                    thread.setDaemon(true);
                    thread.start();
                } catch (IOException e) {
                    // Closed by stop().
                }
            }
        }, "chat-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Closes the listener and every connection, and forgets the rooms. */
    public static synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        serverSocket = null;
        for (ChatConnection connection : new ArrayList<>(connections)) {
            connection.close();
        }
        connections.clear();
        rooms.clear();
    }

    /** The port it listens on. */
    public static int port() {
        return port;
    }

    /** The available sessions of one account (bare JID), for the presence it broadcasts. */
    static List<ChatConnection> sessionsOf(String bareJid) {
        List<ChatConnection> sessions = new ArrayList<>();
        for (ChatConnection connection : connections) {
            if (connection.available && bareJid.equals(connection.bareJid())) {
                sessions.add(connection);
            }
        }
        return sessions;
    }

    static boolean resourceTaken(String fullJid) {
        for (ChatConnection connection : connections) {
            if (fullJid.equals(connection.fullJid)) {
                return true;
            }
        }
        return false;
    }
}
