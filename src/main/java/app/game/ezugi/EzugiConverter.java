/*
 * Translates between Ezugi live-casino wire data and the app's own model, in both directions,
 * through static methods that keep no state. Inbound, each auth table becomes one Table per limit
 * set, with bet limits and chips. Round results are routed by Ezugi game id to per-game parsers
 * that rebuild cards, hand values and won-bet sets, and player history and roulette statistics are
 * repacked. Outbound, request messages combine app references with session values read from
 * SessionCache by key. toGameType/toGameId and toGameName/parseRoundResultsByGame are paired
 * conversions that let ids and names round-trip.
 */
package app.game.ezugi;

import android.util.SparseArray;

import co.prirotro.core.net.ezugi.pojos.EzugiCard;
import co.prirotro.core.net.ezugi.pojos.EzugiCasinoHoldEmHandCard;
import co.prirotro.core.net.ezugi.pojos.EzugiPlayerHistory;
import co.prirotro.core.net.ezugi.pojos.EzugiRouletteGroupStats;
import co.prirotro.core.net.ezugi.pojos.EzugiRouletteWheelStats;
import co.prirotro.core.net.ezugi.pojos.EzugiRoundResult;
import co.prirotro.core.net.ezugi.responses.EzugiAuthResponse;
import co.prirotro.core.pojo.GameCard;
import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.pojo.TableLimits;
import co.prirotro.core.pojo.UnlimitedBlackjackSeatCollection;
import co.prirotro.core.pojo.bet.Bet;
import co.prirotro.core.pojo.bet.BetLimits;
import co.prirotro.core.pojo.bet.BetVariation;
import co.prirotro.core.pojo.bet.Chip;
import co.prirotro.core.pojo.bet.casinoholdem.CasinoHoldEmSeatCollection;
import co.prirotro.core.pojo.bet.roulette.RouletteBetVariations;
import co.prirotro.core.pojo.bet.roulette.RouletteStats;
import co.prirotro.core.pojo.player.PlayerHistory;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.net.message.CasinoHoldemCallDecision;
import app.net.message.InsuranceCallMessage;
import app.net.message.BettingCallMessage;
import app.net.message.InitializePlayerMessage;
import app.net.message.PlaceBetMessage;
import app.net.convert.BaccaratBetMapper;
import app.net.convert.CasinoHoldemBetMapper;
import app.net.convert.UnlimitedBlackjackBetMapper;
import app.table.messages.CasinoHoldEmBetCallRef;
import app.table.messages.RoundBetsMessage;
import app.table.messages.TableLimitRef;
import app.table.messages.UnlimitedBlackjackBetCallRef;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public class EzugiConverter {
    // Maps an Ezugi game id to the app's game type (1 roulette, 2 baccarat, 3 dragon tiger,
    // 4 unlimited blackjack, 5 casino hold'em).
    public static int toGameType(int gameId) {
        // Unmapped ids fall to 0 instead of throwing, so an unknown game still produces a Table,
        // but toGameId, toGameName and buildBetsByGameType all reject that 0 later.
        switch (gameId) {
            default:
                return 0;

            case 2:
                return 2;

            case 24:
                return 3;

            case 3:
                return 1;

            case 12:
                return 4;

            case 15:
                return 5;
        }
    }

    /**
     * Inverse of toGameType for types 1 to 5; any other type, including the 0 given to unknown
     * ids, throws IllegalArgumentException. For example, type 3 gives 24 and type 4 gives 12.
     */
    public static int toGameId(int gameType) {
        switch (gameType) {
            default:
                throw new IllegalArgumentException("Game Type: " + gameType);

            case 2:
                return 2;

            case 3:
                return 24;

            case 1:
                return 3;

            case 4:
                return 12;

            case 5:
                return 15;
        }
    }

    /**
     * Builds one Table per entry of authTable.limits; every Table shares the auth table's id, game
     * type, studio, dealer and title and differs only in tableLimits. An empty limits map yields
     * an empty list, so such a table is dropped from the result entirely.
     */
    public static List<Table> toTables(EzugiAuthResponse.AuthTable authTable) {
        List<Table> tables = new ArrayList<>();

        for (EzugiAuthResponse.AuthLimit limit : authTable.limits.values()) {
            Table table = new Table();
            table.id = authTable.id;
            table.gameType = toGameType(authTable.gameId);
            table.studioId = toStudioId(authTable);
            table.closed = !authTable.active;
            table.dealerName = authTable.dealerName;
            table.dealerPictureUrl = authTable.dynamicTableImage;

            TableLimits limits = new TableLimits();
            limits.id = limit.id;
            limits.minBet = limit.Min_Bet;
            limits.maxBet = limit.Max_Bet;
            // The same fixed set of bet variation ids is filled for every game type, each taking
            // its min/max from one pair of limit fields; several ids share a pair, e.g. 7 and 8
            // both use the dozen/column limits and 9 through 14 all use the outside-bet limits.
            limits.betLimits = new HashMap<>();
            limits.betLimits.put(0, new BetLimits(0, limit.Min_StraightUpBet, limit.Max_StraightUpBet));
            limits.betLimits.put(7, new BetLimits(7, limit.Min_Dozen_ColumnBet, limit.Max_Dozen_ColumnBet));
            limits.betLimits.put(8, new BetLimits(8, limit.Min_Dozen_ColumnBet, limit.Max_Dozen_ColumnBet));
            limits.betLimits.put(9, new BetLimits(9, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(10, new BetLimits(10, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(11, new BetLimits(11, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(12, new BetLimits(12, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(13, new BetLimits(13, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(14, new BetLimits(14, limit.Min_OutsideBet, limit.Max_OutsideBet));
            limits.betLimits.put(1, new BetLimits(1, limit.Min_SplitBet, limit.Max_SplitBet));
            limits.betLimits.put(4, new BetLimits(4, limit.Min_CornerBet, limit.Max_CornerBet));
            limits.betLimits.put(2, new BetLimits(2, limit.Min_StreetBet, limit.Max_StreetBet));
            limits.betLimits.put(6, new BetLimits(6, limit.Min_LineBet, limit.Max_LineBet));
            limits.betLimits.put(5, new BetLimits(5, limit.Min_CornerBet, limit.Max_CornerBet));
            limits.betLimits.put(3, new BetLimits(3, limit.Min_StreetBet, limit.Max_StreetBet));
            limits.betLimits.put(101, new BetLimits(101, limit.Min_Bet, limit.Max_Bet));
            limits.betLimits.put(100, new BetLimits(100, limit.Min_Bet, limit.Max_Bet));
            limits.betLimits.put(102, new BetLimits(102, limit.Min_Tie, limit.Max_Tie));
            limits.betLimits.put(104, new BetLimits(104, limit.Min_SideBet, limit.Max_SideBet));
            limits.betLimits.put(103, new BetLimits(103, limit.Min_SideBet, limit.Max_SideBet));
            limits.betLimits.put(200, new BetLimits(200, limit.Min_Bet, limit.Max_Bet));
            limits.betLimits.put(201, new BetLimits(201, limit.Min_SideBet, limit.Max_SideBet));
            limits.betLimits.put(202, new BetLimits(202, limit.Min_SideBet, limit.Max_SideBet));
            limits.betLimits.put(300, new BetLimits(300, limit.Min_Bet, limit.Max_Bet));
            limits.betLimits.put(301, new BetLimits(301, limit.Min_SideBet, limit.Max_SideBet));

            // Chip i takes the i-th value and Chip.RESOURCES[i]; since the values come sorted
            // ascending, the flag passed as i == 0 is true only for the lowest chip.
            double[] chipValues = computeChipValues(limits);
            Chip[] chips = new Chip[chipValues.length];

            for (int i = 0; i < chips.length; i++) {
                chips[i] = new Chip(i, chipValues[i], i == 0, Chip.RESOURCES[i]);
            }

            limits.chips = chips;
            table.tableLimits = limits;
            table.tableName = authTable.title;

            tables.add(table);
        }
        return tables;
    }

    // The studio id is the table id with its trailing digits cut off; how many depends on the game.
    private static long toStudioId(EzugiAuthResponse.AuthTable authTable) {
        // Integer division truncates the id; for a table id of 1234567, game 2 or 24 gives 1234,
        // game 3 or 15 gives 123, and game 12 gives 12345. Any other game id gives 0.
        switch (authTable.gameId) {
            default:
                return 0;

            case 2:
            case 24:
                return authTable.id / 1000L;

            case 3:
            case 15:
                return authTable.id / 10000L;

            case 12:
                return authTable.id / 100L;
        }
    }

    /**
     * Keeps the Chip.CHIP_VALUES inside [minBet, maxBet] inclusive, sorted ascending and capped at
     * Chip.RESOURCES.length so each chip gets a resource. If CHIP_VALUES held 1, 5, 25, 100 and
     * 500 and the limits were 5 to 200, the result would be 5, 25, 100.
     */
    public static double[] computeChipValues(TableLimits limits) {
        // Sorting happens before limit, so when more values fit than there are resources, the
        // smallest ones are kept.
        double[] values = Arrays.stream(Chip.CHIP_VALUES)
                .filter(value -> value >= limits.minBet)
                .filter(value -> value <= limits.maxBet)
                .sorted()
                .limit(Chip.RESOURCES.length).toArray();

        if (values.length > 0) {
            return values;
        } else {
            // When no catalogue value fits, the two limits themselves become the chips; equal min
            // and max give two equal chips.
            return new double[]{limits.minBet, limits.maxBet};
        }
    }

    /**
     * Only infoList[0] is read; further entries are ignored, and an empty array throws
     * ArrayIndexOutOfBoundsException, since parseRoundResults only screens out null.
     */
    private static RoundResult parseCasinoHoldEmRound(EzugiRoundResult[] infoList, long roundId) {
        EzugiRoundResult info = infoList[0];

        CasinoHoldEmSeatCollection seats = new CasinoHoldEmSeatCollection();
        // PlayerCards is a JsonElement decoded here as plain card-name strings, while
        // parseBaccaratRound decodes the same field as EzugiCard objects, so its shape depends on
        // the game. The community seat carries cards only, with no hand cards or hand value.
        seats.setSeat("Dealer",
                Arrays.stream(toGameCardsFromNames(info.DealerCards)).collect(Collectors.toList()),
                toHandCards(info.DealerHandCards),
                StringUtils.formatHandValue(info.DealerHand),
                null);
        seats.setSeat("Community",
                Arrays.stream(toGameCardsFromNames(info.CommunityCards)).collect(Collectors.toList()),
                null,
                null,
                null);
        seats.setSeat("Player",
                Arrays.stream(toGameCardsFromNames(info.PlayerCards != null ? JsonUtils.fromJsonElement(info.PlayerCards, String[].class) : null)).collect(Collectors.toList()),
                toHandCards(info.PlayerHandCards),
                StringUtils.formatHandValue(info.PlayerHand),
                null);

        // Any result other than LOSE (WIN, PUSH or DEALER_NOT_QUALIFIED) marks bets 300 and 302
        // won; the AABonus flag adds 301 independently, so a lost hand with the bonus yields just
        // {301}.
        RoundResult.CasinoHoldEmResult.SeatResult seatResult = parseCasinoHoldEmSeatResult(info.Result);
        Set<Integer> wonBets = new HashSet<>();

        if (seatResult != RoundResult.CasinoHoldEmResult.SeatResult.LOSE) {
            wonBets.add(300);
            wonBets.add(302);
        }
        if (info.AABonus) {
            wonBets.add(301);
        }

        // The win amount is taken from the first entry alone.
        return RoundResult.createForCasinoHoldEm(roundId,
                info.WinAmount,
                new RoundResult.CasinoHoldEmResult(seats,
                        seatResult,
                        wonBets));
    }

    private static RoundResult parseBaccaratRound(EzugiRoundResult info, boolean dragonTiger) {
        // The round id comes from the entry, not from the caller's roundId, and the win amount is
        // fixed at 0. CardHandValue goes through Integer.parseInt, so a null or non-numeric value
        // throws NumberFormatException.
        return RoundResult.createForBaccarat(info.roundId,
                0,
                parseBaccaratHand(info.WinningHand),
                Integer.parseInt(info.CardHandValue),
                info.isBankerPair,
                info.isPlayerPair,
                info.isNaturalHand,
                toGameCards(info.BankerCards),
                toGameCards(info.PlayerCards != null ? JsonUtils.fromJsonElement(info.PlayerCards, EzugiCard[].class) : null),
                dragonTiger);
    }

    private static RoundResult.BaccaratResult.Hand parseBaccaratHand(String name) {
        // A null name throws NullPointerException from the string switch; any unrecognised string
        // falls through default into the TIE case.
        switch (name) {
            default:
            case "Tie":
                return RoundResult.BaccaratResult.Hand.TIE;
            case "Player":
                return RoundResult.BaccaratResult.Hand.PLAYER;
            case "Banker":
                return RoundResult.BaccaratResult.Hand.BANKER;
        }
    }

    /**
     * "AutoFold" and "Fold" both map to FOLD and "Call" to PLAY; null gives null too, so callers
     * must handle a missing decision.
     */
    public static CasinoHoldEmSeatCollection.Seat.BetCallDecision parseCasinoHoldEmBetCallDecision(String name) {
        if (name == null) {
            return null;
        }

        if (Objects.equals(name, "AutoFold")) {
            return CasinoHoldEmSeatCollection.Seat.BetCallDecision.FOLD;
        } else if (Objects.equals(name, "Fold")) {
            return CasinoHoldEmSeatCollection.Seat.BetCallDecision.FOLD;
        } else if (Objects.equals(name, "Call")) {
            return CasinoHoldEmSeatCollection.Seat.BetCallDecision.PLAY;
        }

        // Any other value carries no call decision.
        return null;
    }

    public static RoundResult.CasinoHoldEmResult.SeatResult parseCasinoHoldEmSeatResult(String name) {
        // Objects.equals is null-safe, so a null name matches nothing and ends up as
        // DEALER_NOT_QUALIFIED, as does any unrecognised string.
        if (Objects.equals(name, "Win")) {
            return RoundResult.CasinoHoldEmResult.SeatResult.WIN;
        } else if (Objects.equals(name, "Push")) {
            return RoundResult.CasinoHoldEmResult.SeatResult.PUSH;
        } else if (Objects.equals(name, "Lose")) {
            return RoundResult.CasinoHoldEmResult.SeatResult.LOSE;
        } else {
            return RoundResult.CasinoHoldEmResult.SeatResult.DEALER_NOT_QUALIFIED;
        }
    }

    /**
     * Null input gives an empty mutable list; each pair holds the parsed card and the CardOrigin
     * string passed through unchanged, in input order.
     */
    public static List<Pair<GameCard, String>> toHandCards(EzugiCasinoHoldEmHandCard[] handCards) {
        if (handCards == null) {
            return new ArrayList<>();
        }

        List<Pair<GameCard, String>> cards = new ArrayList<>();
        for(EzugiCasinoHoldEmHandCard card : handCards) {
            cards.add(Pair.of(parseCard(card.CardName), card.CardOrigin));
        }
        return cards;
    }

    public static GameCard[] toGameCards(EzugiCard[] cards) {
        // Null input gives a zero-length array, so callers can stream or iterate the result
        // without their own null check.
        if (cards == null) {
            return new GameCard[0];
        }

        GameCard[] gameCards = new GameCard[cards.length];
        for (int i = 0; i < cards.length; i++) {
            gameCards[i] = parseCard(cards[i].CardName);
        }
        return gameCards;
    }

    public static GameCard[] toGameCardsFromNames(String[] names) {
        // Same contract as toGameCards but for bare name strings: null gives an empty array and
        // order is kept.
        if (names == null) {
            return new GameCard[0];
        }

        GameCard[] gameCards = new GameCard[names.length];
        for (int i = 0; i < names.length; i++) {
            gameCards[i] = parseCard(names[i]);
        }
        return gameCards;
    }

    // Card names are a rank character followed by a suit character; "ww" is a face-down card.
    public static GameCard parseCard(String cardName) {
        // The face-down check runs before any charAt call, so "ww" never reaches rank parsing; a
        // null name passes this check and then throws NullPointerException at charAt.
        if (Objects.equals(cardName, "ww")) {
            return GameCard.faceDownCard();
        }

        int rank;
        // Letters cover A, T, J, Q and K; any other first character is parsed as a single digit.
        // So "Td" becomes rank 10 diamond and "7c" rank 7 club, while an unknown letter throws
        // NumberFormatException and a one-character name throws at charAt(1).
        switch (String.valueOf(cardName.charAt(0))) {
            case "A":
                rank = 1;
                break;
            case "T":
                rank = 10;
                break;
            case "J":
                rank = 11;
                break;
            case "Q":
                rank = 12;
                break;
            case "K":
                rank = 13;
                break;
            default:
                rank = Integer.parseInt(String.valueOf(cardName.charAt(0)));
                break;
        }

        GameCard.Suit suit;
        switch (String.valueOf(cardName.charAt(1))) {
            // The default label shares the "s" case, so any unrecognised suit letter becomes SPADE
            // rather than failing.
            default:
            case "s":
                suit = GameCard.Suit.SPADE;
                break;
            case "h":
                suit = GameCard.Suit.HEART;
                break;
            case "d":
                suit = GameCard.Suit.DIAMOND;
                break;
            case "c":
                suit = GameCard.Suit.CLUB;
                break;
        }
        return GameCard.card(rank, suit);
    }

    public static String toGameName(int gameType) {
        // The returned names are the same strings parseRoundResultsByGame switches on; types
        // outside 1 to 5 throw UnsupportedOperationException.
        switch (gameType) {
            default:
                throw new UnsupportedOperationException();

            case 1:
                return "Roulette";

            case 2:
                return "Baccarat";

            case 3:
                return "BaccaratDragonTiger";

            case 4:
                return "UnlimitedBlackjack";

            case 5:
                return "CasinoHoldem";
        }
    }

    private static Object buildBetsByGameType(int gameType, List<Bet> bets) {
        // Returns Object because each mapper yields its own game-specific shape; dragon tiger
        // reuses the baccarat mapper with its flag set to true, and unsupported types throw.
        switch (gameType) {
            default:
                throw new UnsupportedOperationException();

            case 1:
                return RouletteBetMapper.toEzugiBets(bets);

            case 2:
                return BaccaratBetMapper.toBaccaratBet(bets, false);

            case 3:
                return BaccaratBetMapper.toBaccaratBet(bets, true);

            case 4:
                return UnlimitedBlackjackBetMapper.toUnlimitedBlackjackBets(bets);

            case 5:
                return CasinoHoldemBetMapper.toCasinoHoldemBet(bets);
        }
    }

    public static void addBet(Double amount, BetVariation variation, List<Bet> bets, long roundId) {
        // A null or zero amount adds nothing; any other value, negative included, is added as a
        // new Bet tagged with the given round id.
        if (amount != null && amount != 0) {
            bets.add(new Bet(variation, amount, null, roundId));
        }
    }

    /**
     * "Unknown" and null give null, "DoNotSplit" maps to NO_SPLIT and "Cancel" to NO_INSURANCE;
     * any other name is upper-cased and looked up with valueOf, so "Hit" becomes HIT and an
     * unmatched name throws IllegalArgumentException.
     */
    public static UnlimitedBlackjackSeatCollection.Seat.BetCallDecision parseUnlimitedBetCallDecision(String name) {
        if (name == null) {
            return null;
        }

        if (Objects.equals(name, "Unknown")) {
            return null;
        } else if (Objects.equals(name, "DoNotSplit")) {
            return UnlimitedBlackjackSeatCollection.Seat.BetCallDecision.NO_SPLIT;
        } else if (Objects.equals(name, "Cancel")) {
            return UnlimitedBlackjackSeatCollection.Seat.BetCallDecision.NO_INSURANCE;
        } else {
            return UnlimitedBlackjackSeatCollection.Seat.BetCallDecision.valueOf(name.toUpperCase(Locale.US));
        }
    }

    public static PlaceBetMessage buildBetRequest(RoundBetsMessage message) {
        // Arguments evaluate left to right, so the session values are read first, then toGameName
        // and the bet mapping both throw for game types outside 1 to 5 before any message exists.
        return new PlaceBetMessage(
                SessionCache.get("client_ip"),
                SessionCache.get("current_player_token"),
                SessionCache.get("uid"),
                toGameName(message.gameType),
                message.tableId,
                message.roundId,
                buildBetsByGameType(message.gameType, message.bets)
        );
    }

    public static BettingCallMessage buildActionRequest(UnlimitedBlackjackBetCallRef ref) {
        String action;

        // Mirrors parseUnlimitedBetCallDecision (NO_SPLIT goes out as "DoNotSplit"); insurance
        // decisions are rejected here and belong in buildInsuranceRequest. A null decision throws
        // NullPointerException from the enum switch.
        switch (ref.betCallDecision) {
            case HIT:
                action = "Hit";
                break;

            case SPLIT:
                action = "Split";
                break;

            case STAND:
                action = "Stand";
                break;

            case DOUBLE:
                action = "Double";
                break;

            case NO_SPLIT:
                action = "DoNotSplit";
                break;

            default:
                throw new IllegalArgumentException("Bet call: " + ref.betCallDecision);
        }

        return new BettingCallMessage(
                SessionCache.get("nickname"),
                ref.tableId,
                ref.seatId,
                action,
                ref.roundId,
                SessionCache.get("current_player_token"),
                SessionCache.get("uid"));
    }

    public static InitializePlayerMessage buildTableBetRequest(TableLimitRef ref, String language) {
        // The app game type is converted back to the Ezugi game id and sent as a decimal string,
        // e.g. type 3 is sent as "24"; type 0 throws from toGameId.
        return new InitializePlayerMessage(
                SessionCache.get("client_ip"),
                SessionCache.get("nickname"),
                SessionCache.get("current_player_token"),
                SessionCache.get("uid"),
                String.valueOf(toGameId(ref.gameType)),
                ref.tableId,
                ref.limitId,
                language
        );
    }

    public static InsuranceCallMessage buildInsuranceRequest(UnlimitedBlackjackBetCallRef ref) {
        String action;

        // NO_INSURANCE goes out as "Cancel", the same word parseUnlimitedBetCallDecision maps back
        // to NO_INSURANCE; every other decision throws.
        switch (ref.betCallDecision) {
            case INSURANCE:
                action = "Insurance";
                break;

            case NO_INSURANCE:
                action = "Cancel";
                break;

            default:
                throw new IllegalArgumentException("Insurance call: " + ref.betCallDecision);
        }

        return new InsuranceCallMessage(
                SessionCache.get("nickname"),
                ref.tableId,
                ref.seatId,
                action,
                ref.roundId,
                SessionCache.get("current_player_token"),
                SessionCache.get("uid"));
    }

    public static CasinoHoldemCallDecision buildCallBetRequest(CasinoHoldEmBetCallRef ref) {
        String action;

        // Every value other than PLAY, including FOLD and null, is sent as "Fold".
        if (ref.betCallDecision == CasinoHoldEmSeatCollection.Seat.BetCallDecision.PLAY) {
            action = "Call";
        } else {
            action = "Fold";
        }

        return new CasinoHoldemCallDecision(ref.tableId,
                action,
                ref.roundId,
                SessionCache.get("current_player_token"),
                SessionCache.get("uid"));
    }

    // Takes an Ezugi game id; unlimited blackjack and casino hold'em yield a single result for all entries.
    public static List<RoundResult> parseRoundResults(EzugiRoundResult[] infoList, int gameId, long roundId) {
        List<RoundResult> roundResults = new ArrayList<>();

        // Null gives an empty list; no game id is checked on this path.
        if (infoList == null) {
            return roundResults;
        }

        // These two games merge all entries into a single result. For game 15 an empty array
        // throws from parseCasinoHoldEmRound, while for game 12 it yields a zero win and no seat
        // results.
        if (gameId == 12) {
            roundResults.add(parseUnlimitedBlackjackRound(infoList, roundId));
            return roundResults;
        } else if (gameId == 15) {
            roundResults.add(parseCasinoHoldEmRound(infoList, roundId));
            return roundResults;
        }

        for (EzugiRoundResult info : infoList) {
            RoundResult result;

            // An unknown game id throws only when infoList has at least one entry; an empty array
            // returns an empty list without reaching this switch.
            switch (gameId) {
                case 3:
                    result = parseRouletteRound(info);
                    break;

                case 2:
                    result = parseBaccaratRound(info, false);
                    break;

                case 24:
                    result = parseBaccaratRound(info, true);
                    break;

                default:
                    throw new IllegalArgumentException();
            }

            roundResults.add(result);
        }
        return roundResults;
    }

    public static List<RoundResult> parseRoundResultsByGame(EzugiRoundResult[] infoList, String gameName, long roundId) {
        // Null input returns before the name is checked, so an unknown or null name only throws,
        // with IllegalArgumentException or NullPointerException, when the array is non-null.
        if (infoList == null) {
            return new ArrayList<>();
        }

        switch (gameName) {
            default:
                throw new IllegalArgumentException();

            case "CasinoHoldem":
                return parseRoundResults(infoList, 15, roundId);

            case "Baccarat":
                return parseRoundResults(infoList, 2, roundId);

            case "Roulette":
                return parseRoundResults(infoList, 3, roundId);

            case "BaccaratDragonTiger":
                return parseRoundResults(infoList, 24, roundId);

            case "UnlimitedBlackjack":
                return parseRoundResults(infoList, 12, roundId);
        }
    }

    public static PlayerHistory[] toPlayerHistories(EzugiPlayerHistory history) {
        // gameId, tableId and roundId arrive as strings and are parsed here, so a non-numeric
        // value throws NumberFormatException; an unknown game id becomes game type 0 through
        // toGameType.
        PlayerHistory[] histories = new PlayerHistory[history.playerHistory.length];

        for (int i = 0; i < history.playerHistory.length; i++) {
            histories[i] = new PlayerHistory(history.playerHistory[i].bet,
                    history.playerHistory[i].win,
                    toGameType(Integer.parseInt(history.playerHistory[i].gameId)),
                    Integer.parseInt(history.playerHistory[i].tableId),
                    history.playerHistory[i].date,
                    Long.parseLong(history.playerHistory[i].roundId));
        }

        return histories;
    }

    private static RoundResult parseRouletteRound(EzugiRoundResult info) {
        // As with baccarat, the round id comes from the entry itself and the win amount is fixed
        // at 0.
        return RoundResult.createForRoulette(info.roundId, 0,
                info.WinningNumber);
    }

    /**
     * last10results contributes only its length, and a null array counts as zero rounds. Every
     * null argument yields an empty set or map for its part instead of failing.
     */
    public static RouletteStats buildRouletteStats(EzugiRoundResult[] last10results,
                                                   int[] historyNumbers,
                                                   int[] hotNumbers,
                                                   EzugiRouletteGroupStats groupStats,
                                                   EzugiRouletteWheelStats[] wheelStats) {
        int lastRounds = 0;
        if (last10results != null) {
            lastRounds = last10results.length;
        }

        Set<Integer> numberHistory = new HashSet<>();
        if (historyNumbers != null) {
            // Collecting into sets drops duplicates and order, so repeated numbers count once.
            for (int historyNumber : historyNumbers) {
                numberHistory.add(historyNumber);
            }
        }

        Set<Integer> hotHistory = new HashSet<>();
        if (hotNumbers != null) {
            for (int hotNumber : hotNumbers) {
                hotHistory.add(hotNumber);
            }
        }

        SparseArray<Float> frequencies = new SparseArray<>();
        if (wheelStats != null) {
            for (EzugiRouletteWheelStats wheelStat : wheelStats) {
                // Percentages are scaled to fractions, e.g. 25 becomes 0.25; if a number appears
                // twice, the later entry overwrites the earlier one.
                frequencies.put(wheelStat.Number, wheelStat.Percent * 0.01f);
            }
        }

        SparseArray<Float> groupFrequencies = new SparseArray<>();
        if (groupStats != null) {
            // Each index passed to mapToDozen or mapToOutsides is paired by position with one
            // group field; changing either side moves a percentage onto a different bet variation
            // id.
            groupFrequencies.put(RouletteBetVariations.mapToDozen(0).id, groupStats.Group1to12 * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToDozen(1).id, groupStats.Group13to24 * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToDozen(2).id, groupStats.Group25to36 * 0.01f);

            groupFrequencies.put(RouletteBetVariations.mapToOutsides(0).id, groupStats.Group1to18 * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToOutsides(1).id, groupStats.GroupEven * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToOutsides(2).id, groupStats.GroupRed * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToOutsides(3).id, groupStats.GroupBlack * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToOutsides(4).id, groupStats.GroupOdd * 0.01f);
            groupFrequencies.put(RouletteBetVariations.mapToOutsides(5).id, groupStats.Group19to36 * 0.01f);
        }

        RouletteStats stats = new RouletteStats(numberHistory,
                hotHistory,
                groupFrequencies,
                frequencies,
                lastRounds);
        return stats;
    }

    private static RoundResult.UnlimitedBlackjackResult.SeatResult parseUnlimitedSeatResult(String name) {
        // Null and any name with no matching constant both map to LOSE; matching upper-cases the
        // name, so "win" and "Win" resolve to the same constant.
        if (name == null) {
            return RoundResult.UnlimitedBlackjackResult.SeatResult.LOSE;
        }

        try {
            return RoundResult.UnlimitedBlackjackResult.SeatResult.valueOf(name.toUpperCase(Locale.US));
        } catch (Exception ignored) {
            return RoundResult.UnlimitedBlackjackResult.SeatResult.LOSE;
        }
    }

    private static Set<Integer> parseWonBets(JsonElement wonBets) {
        Set<Integer> bets = new HashSet<>();

        // A missing element or a JSON array, primitive or null gives an empty set.
        if (wonBets == null || !wonBets.isJsonObject()) {
            return bets;
        }

        // Only the presence of each key counts, never its value. "RegularBet", "21+3" and
        // "PerfectPair" map to 200, 201 and 202, the ids given limits in toTables.
        JsonObject betObject = wonBets.getAsJsonObject();
        if (betObject.has("RegularBet")) {
            bets.add(200);
        }
        if (betObject.has("21+3")) {
            bets.add(201);
        }
        if (betObject.has("PerfectPair")) {
            bets.add(202);
        }

        return bets;
    }

    private static RoundResult parseUnlimitedBlackjackRound(EzugiRoundResult[] infoList, long roundId) {
        // Sums the win of every entry, including seats other than the two read below; entries
        // winning 10 and 5 give 15.
        double winAmount = Arrays.stream(infoList)
                .mapToDouble(item -> item.WinAmount)
                .sum();

        // The main hand is the first entry whose SeatId is "s1" and the split hand the first with
        // "s1-2"; a missing seat passes null for that hand. CardHandValue is kept as a string
        // here, unlike the parseInt used for baccarat.
        EzugiRoundResult regularBet = Arrays.stream(infoList)
                .filter(item -> "s1".equals(item.SeatId))
                .findFirst()
                .orElse(null);

        EzugiRoundResult splitBet = Arrays.stream(infoList)
                .filter(item -> "s1-2".equals(item.SeatId))
                .findFirst()
                .orElse(null);

        return RoundResult.createForUnlimitedBlackjack(roundId, winAmount,
                regularBet != null ? new RoundResult.UnlimitedBlackjackResult(regularBet.CardHandValue,
                parseUnlimitedSeatResult(regularBet.SeatResult),
                parseWonBets(regularBet.WonBets)) : null,
                splitBet != null ? new RoundResult.UnlimitedBlackjackResult(splitBet.CardHandValue,
                parseUnlimitedSeatResult(splitBet.SeatResult),
                parseWonBets(splitBet.WonBets)) : null);
    }
}
