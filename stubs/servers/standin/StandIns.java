package standin;

import standin.chat.ChatServer;
import standin.operator.OperatorServer;
import standin.provider.ProviderServer;

/**
 * Starts the stand-in servers on this machine once per JVM: the operator's REST API, the game
 * provider's services and table socket, and the table chat. Ports come from the system properties
 * standin.operator.port, standin.provider.port, standin.games.port and standin.chat.port; the app
 * is pointed at them by operator.url (and analytics.url, sentry.dsn).
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        OperatorServer.start(Integer.getInteger("standin.operator.port", 18080));
        ProviderServer.start(Integer.getInteger("standin.provider.port", 18081), Integer.getInteger("standin.games.port", 18082));
        ChatServer.start(Integer.getInteger("standin.chat.port", 15222));
        started = true;
    }
}
