package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's backend: the data (users, OTPs, spin chances, tasks, transactions, news,
 * contact messages) and the rules of the REST API that BackendServer serves. Everything is kept in
 * memory; every answer is computed from this state. Answers are maps that Gson writes with the
 * app's model field names (error, message, code, data, timer).
 *
 * Rates and limits (the app does not fix them):
 * - redeem: 10 coins (points) = 1 rupee; all wallet points are redeemed at once;
 * - lucky wheel: 3 chances per calendar day, values drawn from the wheel labels;
 * - tasks and video tasks: 3 of each per user, 5 subtasks each, 10 coins per subtask;
 * - monthly expectation: the coins credited in the last 30 days, in rupees at the redeem rate
 *   (the user's current earning pace for one month).
 */
final class Store {
    static final int POINTS_PER_RUPEE = 10;
    static final int SPINS_PER_DAY = 3;
    static final int TASKS = 3, SUBTASKS = 5, POINTS_PER_SUBTASK = 10, PAGE_SIZE = 10;
    static final String[] WHEEL = {"0", "1", "2", "3", "5", "10", "30", "50"};
    static final String SMS_SENDER = "EARNTO";
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A request the server cannot answer with 200: a missing field (400), bad credentials (401), ... */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        int id;
        Integer sponsor;
        String firstname, lastname, email, contactnumber, password, referralcode, otp;
        boolean verified;
        LocalDate activeDay, chancesDay;
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        int walletPoints, totalPoints, redeemedPoints;
        final List<Txn> txns = new ArrayList<>();
        final List<String[]> chances = new ArrayList<>(); // {pointprocessingid, value, used "0"/"1"}
        final List<Task> tasks = new ArrayList<>(), videos = new ArrayList<>();
    }

    /**
     * A transaction; Gson writes the non-transient fields as WallateModel.DataBean. A coin credit
     * (coins > 0) is kept for the monthly expectation only: the wallet history lists the rupee rows.
     */
    static final class Txn {
        String paymentstatus, date, transactionType, amount, message;
        transient LocalDateTime time;
        transient int coins; // coins credited by this transaction (for the monthly expectation)
    }

    static final class Task {
        String id;
        int number, done;
    }

    /** A news item, written by Gson as LatestNewsResponseModel.DataBean. */
    static final class News {
        String title, title_hindi, discretion_english, discretion_hindi, short_discretion,
                short_discretion_hindi, image = "";

        News(String title, String titleHindi, String text, String textHindi) {
            this.title = title;
            this.title_hindi = titleHindi;
            this.discretion_english = text;
            this.discretion_hindi = textHindi;
            this.short_discretion = text.split("\\. ")[0];
            this.short_discretion_hindi = textHindi.split("। ")[0];
        }
    }

    private final List<User> users = new ArrayList<>();
    private final List<News> news = new ArrayList<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextUserId = 1, nextId = 1;

    Store() {
        news.add(new News("Spin the wheel every day",
                "रोज़ पहिया घुमाएँ",
                "You get " + SPINS_PER_DAY + " lucky wheel chances every day. Coins you win go to your coin wallet.",
                "आपको हर दिन " + SPINS_PER_DAY + " लकी व्हील मौके मिलते हैं। जीते हुए सिक्के आपके सिक्का वॉलेट में जाते हैं।"));
        news.add(new News("Redeem coins into rupees",
                "सिक्कों को रुपयों में बदलें",
                POINTS_PER_RUPEE + " coins make 1 rupee. Redeem your coins and withdraw the balance to Paytm, PhonePe, FreeCharge or MobiKwik.",
                POINTS_PER_RUPEE + " सिक्के 1 रुपये के बराबर हैं। सिक्के भुनाएँ और राशि Paytm, PhonePe, FreeCharge या MobiKwik पर निकालें।"));
        news.add(new News("Invite friends",
                "दोस्तों को आमंत्रित करें",
                "Share your referral code. Every friend who joins with it becomes part of your network.",
                "अपना रेफरल कोड साझा करें। इससे जुड़ने वाला हर दोस्त आपके नेटवर्क का हिस्सा बनता है।"));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> answer(boolean error, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("message", message);
        return m;
    }

    static Map<String, Object> refused(String message) {
        return answer(true, message);
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = answer(false, message);
        if (data != null) m.put("data", data);
        return m;
    }

    static String need(Map<String, String> form, String field) {
        String v = form.get(field);
        if (v == null) throw new Fail(400, "Missing field " + field);
        return v.trim();
    }

    private static Map<String, Object> withCode(Map<String, Object> m, String code) {
        m.put("code", code);
        return m;
    }

    private User byId(String id) {
        for (User u : users) if (String.valueOf(u.id).equals(id.trim())) return u;
        return null;
    }

    private User byEmailOrNumber(String s) {
        for (User u : users)
            if (u.contactnumber.equals(s) || (!s.isEmpty() && u.email.equalsIgnoreCase(s))) return u;
        return null;
    }

    private void sendSms(User u, String text) {
        lastSms.put(u.contactnumber, text);
        System.out.println("SMS from " + SMS_SENDER + " to " + u.contactnumber + ": " + text);
    }

    synchronized String lastSms(String number) {
        return lastSms.get(number);
    }

    private void sendOtp(User u) {
        u.otp = String.valueOf(1000 + random.nextInt(9000));
        sendSms(u, "Your OTP is: " + u.otp);
    }

    private static String status(User u) {
        return LocalDate.now().equals(u.activeDay) ? "A" : "I";
    }

    private Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", String.valueOf(u.id));
        m.put("firstname", u.firstname);
        m.put("lastname", u.lastname);
        m.put("email", u.email);
        m.put("contactnumber", u.contactnumber);
        m.put("password", u.password);
        m.put("referralcode", u.referralcode);
        m.put("userstatus", status(u));
        m.put("walletbalance", u.balance.toPlainString());
        m.put("monthlyexpectation", expectation(u));
        m.put("walletpoints", String.valueOf(u.walletPoints));
        m.put("totalpoints", String.valueOf(u.totalPoints));
        m.put("redeemedpoints", String.valueOf(u.redeemedPoints));
        return m;
    }

    private static String rupees(int coins) {
        return new BigDecimal(coins).divide(new BigDecimal(POINTS_PER_RUPEE), 2, RoundingMode.DOWN).toPlainString();
    }

    private static String expectation(User u) {
        LocalDateTime since = LocalDateTime.now().minusDays(30);
        int coins = 0;
        for (Txn t : u.txns) if (t.time.isAfter(since)) coins += t.coins;
        return rupees(coins);
    }

    private void record(User u, String type, String status, String amount, String message, int coins) {
        Txn t = new Txn();
        t.time = LocalDateTime.now();
        t.date = DATE.format(t.time);
        t.transactionType = type;
        t.paymentstatus = status;
        t.amount = amount;
        t.message = message;
        t.coins = coins;
        u.txns.add(t);
    }

    private void credit(User u, int coins, String message) {
        u.walletPoints += coins;
        u.totalPoints += coins;
        record(u, "C", "Success", String.valueOf(coins), message, coins);
    }

    // ---------------------------------------------------------------- accounts

    /** Basic base64(contactnumber:password) of a verified user, else 401. */
    synchronized User authenticate(String header) {
        if (header != null && header.startsWith("Basic ")) {
            try {
                String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                for (User u : users)
                    if (colon > 0 && u.verified && u.contactnumber.equals(pair.substring(0, colon)) && u.password.equals(pair.substring(colon + 1)))
                        return u;
            } catch (IllegalArgumentException ignored) {
                // not base64: unauthorised below
            }
        }
        throw new Fail(401, "Unauthorized");
    }

    synchronized Map<String, Object> addUser(Map<String, String> f) {
        String first = need(f, "FirstName"), email = need(f, "Email"), password = need(f, "Password");
        String number = need(f, "ContactNumber"), code = f.containsKey("ReferralCode") ? f.get("ReferralCode").trim() : "";
        if (first.isEmpty() || email.isEmpty() || number.isEmpty() || password.isEmpty())
            return withCode(refused("Name, email, contact number and password are required"), "3");
        // An unverified registration with the same number or email is replaced (its OTP was never entered).
        User clash;
        while ((clash = byEmailOrNumber(number)) != null || (clash = byEmailOrNumber(email)) != null) {
            if (clash.verified) return withCode(refused("This contact number or email is already registered"), "2");
            users.remove(clash);
        }
        User sponsor = null;
        if (!code.isEmpty()) {
            for (User u : users) if (u.verified && u.referralcode.equalsIgnoreCase(code)) sponsor = u;
            if (sponsor == null) return withCode(refused("Invalid referral code"), "1");
        }
        User u = new User();
        u.id = nextUserId++;
        u.firstname = first;
        u.lastname = f.containsKey("LastName") ? f.get("LastName").trim() : "";
        u.email = email;
        u.contactnumber = number;
        u.password = password;
        u.referralcode = "SV" + u.id;
        u.sponsor = sponsor == null ? null : sponsor.id;
        for (int i = 1; i <= TASKS; i++) {
            u.tasks.add(newTask(i));
            u.videos.add(newTask(i));
        }
        users.add(u);
        sendOtp(u);
        return withCode(ok("Registered. An OTP has been sent to " + number, userJson(u)), "0");
    }

    private Task newTask(int number) {
        Task t = new Task();
        t.id = String.valueOf(nextId++);
        t.number = number;
        return t;
    }

    synchronized Map<String, Object> verifyOtp(Map<String, String> f) {
        String otp = need(f, "otp");
        User u = byId(need(f, "user_id"));
        if (u == null) return refused("User not found");
        if (u.verified) return refused("This number is already verified");
        if (!otp.equals(u.otp)) return refused("Invalid OTP");
        u.verified = true;
        u.otp = null;
        return ok("Your number is verified", userJson(u));
    }

    synchronized Map<String, Object> resendOtp(Map<String, String> f) {
        User u = byId(need(f, "user_id"));
        if (u == null) return refused("User not found");
        if (u.verified) return refused("This number is already verified");
        sendOtp(u);
        return ok("A new OTP has been sent to " + u.contactnumber, null);
    }

    synchronized Map<String, Object> login(Map<String, String> f) {
        User u = byEmailOrNumber(need(f, "p_email"));
        if (u == null || !u.password.equals(need(f, "p_password")))
            return refused("Invalid email/number or password");
        if (!u.verified) return refused("This number is not verified yet. Please register again to get a new OTP");
        return ok("Login successful", userJson(u));
    }

    synchronized Map<String, Object> forgotPassword(Map<String, String> f) {
        User u = byEmailOrNumber(need(f, "email"));
        if (u == null || !u.verified) return refused("No account with this email or number");
        sendSms(u, "Your Sellavik password is: " + u.password);
        return ok("Your password has been sent by SMS to your registered number", null);
    }

    synchronized Map<String, Object> changePassword(User u, Map<String, String> f) {
        String old = need(f, "oldpassword"), now = need(f, "newpassword");
        if (!u.password.equals(old)) return refused("Old password is wrong");
        if (now.isEmpty()) return refused("New password is empty");
        u.password = now;
        return ok("Password changed", null);
    }

    synchronized Map<String, Object> updateProfile(User u, Map<String, String> f) {
        String first = need(f, "firstname");
        if (first.isEmpty()) return refused("First name is required");
        u.firstname = first;
        u.lastname = need(f, "lastname");
        return ok("Profile updated", null);
    }

    synchronized Map<String, Object> contact(User u, Map<String, String> f) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("userid", String.valueOf(u.id));
        for (String k : new String[]{"name", "phone", "email", "message"}) c.put(k, need(f, k));
        if (c.get("message").isEmpty()) return refused("Please write a message");
        c.put("date", DATE.format(LocalDateTime.now()));
        contacts.add(c);
        return ok("Thank you, we received your message", null);
    }

    synchronized Map<String, Object> details(User u) {
        return ok("User details", userJson(u));
    }

    synchronized Map<String, Object> markActive(User u) {
        u.activeDay = LocalDate.now();
        return ok("You are active for today", null);
    }

    synchronized Map<String, Object> monthlyIncome(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("walletbalance", u.balance.toPlainString());
        d.put("monthlyexpectation", expectation(u));
        return ok("Monthly income", d);
    }

    // ---------------------------------------------------------------- lucky wheel and points

    private List<String[]> chances(User u) {
        LocalDate today = LocalDate.now();
        if (!today.equals(u.chancesDay)) {
            u.chancesDay = today;
            u.chances.clear();
            for (int i = 0; i < SPINS_PER_DAY; i++)
                u.chances.add(new String[]{String.valueOf(nextId++), WHEEL[random.nextInt(WHEEL.length)], "0"});
        }
        return u.chances;
    }

    synchronized Map<String, Object> wheel(User u) {
        List<Map<String, String>> open = new ArrayList<>();
        for (String[] c : chances(u)) {
            if (c[2].equals("1")) continue;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("value", c[1]);
            m.put("pointprocessingid", c[0]);
            open.add(m);
        }
        long untilTomorrow = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis();
        Map<String, Object> m = open.isEmpty()
                ? refused("You have used today's " + SPINS_PER_DAY + " chances. New chances at midnight")
                : ok(open.size() + " chances left today", open);
        m.put("timer", open.isEmpty() ? untilTomorrow : 0L);
        return m;
    }

    synchronized Map<String, Object> processPoints(User u, Map<String, String> f) {
        String type = need(f, "type");
        if (type.equalsIgnoreCase("R")) return redeem(u);
        if (!type.equalsIgnoreCase("A")) return refused("Unknown point type " + type);
        if (!need(f, "sourcetype").equalsIgnoreCase("SW")) return refused("Unknown point source");
        String id = need(f, "pointprocessingid");
        String[] chance = null;
        for (String[] c : chances(u)) if (c[0].equals(id) && c[2].equals("0")) chance = c;
        if (chance == null) return refused("This spin is not valid or was already used");
        if (!chance[1].equals(need(f, "points"))) return refused("Points do not match the spin");
        chance[2] = "1";
        int coins = Integer.parseInt(chance[1]);
        if (coins == 0) return ok("Better luck next time", null);
        credit(u, coins, "Lucky wheel: won " + coins + " coins");
        return ok(coins + " coins added to your wallet", null);
    }

    private Map<String, Object> redeem(User u) {
        int coins = u.walletPoints;
        if (coins <= 0) return refused("You have no coins to redeem");
        String amount = rupees(coins);
        u.balance = u.balance.add(new BigDecimal(amount));
        u.redeemedPoints += coins;
        u.walletPoints = 0;
        String text = coins + " coins redeemed for Rs. " + amount + " (" + POINTS_PER_RUPEE + " coins = Rs. 1)";
        record(u, "C", "Success", amount, text, 0);
        return ok(text, null);
    }

    // ---------------------------------------------------------------- wallet

    synchronized Map<String, Object> withdraw(User u, Map<String, String> f) {
        String mode = need(f, "paymentmodename"), to = need(f, "sources_id");
        BigDecimal amount;
        try {
            amount = new BigDecimal(need(f, "amount"));
        } catch (NumberFormatException e) {
            return refused("Please enter a valid amount");
        }
        if (amount.signum() <= 0) return refused("The amount must be more than zero");
        if (amount.compareTo(u.balance) > 0)
            return refused("Insufficient balance: your wallet has Rs. " + u.balance.toPlainString());
        u.balance = u.balance.subtract(amount);
        record(u, "D", "Pending", amount.toPlainString(), "Withdrawal via " + mode + " to " + to, 0);
        return ok("Your withdrawal of Rs. " + amount.toPlainString() + " via " + mode + " is pending", null);
    }

    synchronized Map<String, Object> history(User u, Map<String, String> f) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(need(f, "pagenumber")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Txn> all = new ArrayList<>();
        for (Txn t : u.txns) if (t.coins == 0) all.add(t);
        Collections.reverse(all);
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return refused(page == 1 ? "No transactions yet" : "No more transactions");
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        return ok("Page " + page + " of " + pages, all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---------------------------------------------------------------- tasks and video tasks

    private Map<String, Object> taskJson(User u, Task t, boolean video) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(video ? "uservideodetailid" : "usertaskdetailid", t.id);
        m.put("userid", String.valueOf(u.id));
        m.put("tasknumber", String.valueOf(t.number));
        m.put("total_task", String.valueOf(SUBTASKS));
        m.put("pending_task", String.valueOf(SUBTASKS - t.done));
        m.put("completedsubtaskcount", String.valueOf(t.done));
        m.put("istaskcompleted", t.done >= SUBTASKS ? "1" : "0");
        return m;
    }

    private Task task(User u, boolean video, String id) {
        for (Task t : video ? u.videos : u.tasks) if (t.id.equals(id)) return t;
        return null;
    }

    synchronized Map<String, Object> tasks(User u, boolean video) {
        List<Object> list = new ArrayList<>();
        for (Task t : video ? u.videos : u.tasks) list.add(taskJson(u, t, video));
        return ok(list.size() + (video ? " video tasks" : " tasks"), list);
    }

    synchronized Map<String, Object> taskDetails(User u, boolean video, String id) {
        Task t = task(u, video, id);
        if (t == null) return refused("Task not found");
        return ok("Task details", Collections.singletonList(taskJson(u, t, video)));
    }

    synchronized Map<String, Object> updateTask(User u, boolean video, String id) {
        Task t = task(u, video, id);
        if (t == null) return refused("Task not found");
        if (t.done >= SUBTASKS) return refused("This task is already completed");
        t.done++;
        credit(u, POINTS_PER_SUBTASK, (video ? "Video task " : "Task ") + t.number + ": step " + t.done + " of "
                + SUBTASKS + " done, " + POINTS_PER_SUBTASK + " coins");
        return ok(POINTS_PER_SUBTASK + " coins added to your wallet", null);
    }

    // ---------------------------------------------------------------- news and network

    synchronized Map<String, Object> latestNews() {
        return ok(news.size() + " news", new ArrayList<>(news));
    }

    synchronized Map<String, Object> news() {
        List<Object> list = new ArrayList<>();
        for (News n : news) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("title", n.title);
            m.put("message", n.short_discretion);
            m.put("image", n.image);
            list.add(m);
        }
        return ok(list.size() + " news", list);
    }

    /** Levels of u's referral tree: level 1 = verified users u sponsored, level 2 = theirs, ... */
    private List<List<User>> levels(User root) {
        List<List<User>> levels = new ArrayList<>();
        Set<Integer> current = Collections.singleton(root.id);
        while (true) {
            List<User> next = new ArrayList<>();
            Set<Integer> ids = new HashSet<>();
            for (User u : users)
                if (u.verified && u.sponsor != null && current.contains(u.sponsor)) {
                    next.add(u);
                    ids.add(u.id);
                }
            if (next.isEmpty()) return levels;
            levels.add(next);
            current = ids;
        }
    }

    synchronized Map<String, Object> hierarchy(User u, String userid) {
        if (!userid.equals(String.valueOf(u.id))) return refused("You can only see your own network");
        List<Object> list = new ArrayList<>();
        List<List<User>> levels = levels(u);
        if (levels.isEmpty()) return refused("No members in your network yet");
        for (int i = 0; i < levels.size(); i++) {
            int active = 0;
            for (User m : levels.get(i)) if (status(m).equals("A")) active++;
            Map<String, String> m = new LinkedHashMap<>();
            m.put("level", String.valueOf(i + 1));
            m.put("activeusers", String.valueOf(active));
            m.put("inactiveusers", String.valueOf(levels.get(i).size() - active));
            list.add(m);
        }
        return ok(levels.size() + " levels", list);
    }

    synchronized Map<String, Object> levelMembers(User u, String userid, String level, String isactive) {
        if (!userid.equals(String.valueOf(u.id))) return refused("You can only see your own network");
        int n;
        try {
            n = Integer.parseInt(level);
        } catch (NumberFormatException e) {
            return refused("Invalid level");
        }
        List<List<User>> levels = levels(u);
        List<Object> list = new ArrayList<>();
        if (n >= 1 && n <= levels.size())
            for (User m : levels.get(n - 1))
                if (status(m).equals("A") == isactive.equals("1")) {
                    Map<String, String> j = new LinkedHashMap<>();
                    j.put("firstname", m.firstname);
                    j.put("contactnumber", m.contactnumber);
                    list.add(j);
                }
        return ok(list.size() + " members", list);
    }

    // ---------------------------------------------------------------- horoscope

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio",
            "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    private static final String[] MOODS = {
            "Your energy is high today and others notice it.",
            "A calm day helps you finish what you started.",
            "Someone close brings you good news.",
            "Money matters need a careful look today.",
            "A new idea comes to you in the afternoon.",
            "Patience pays off more than haste today.",
            "An old friend may get in touch."};
    private static final String[] ADVICE = {
            "Say yes to a small risk.",
            "Keep your plans to yourself for now.",
            "Spend time with family in the evening.",
            "Avoid arguments over small things.",
            "Write down your goals for the week."};

    /** Today's text for a sign (case-insensitive; "Capricornus" is taken as Capricorn), or null. */
    static Map<String, String> horoscope(String sign, LocalDate day) {
        String s = sign.trim().toLowerCase();
        if (s.equals("capricornus")) s = "capricorn";
        for (int i = 0; i < SIGNS.length; i++)
            if (SIGNS[i].toLowerCase().equals(s)) {
                int d = day.getDayOfYear();
                Map<String, String> m = new LinkedHashMap<>();
                m.put("date", day.toString());
                m.put("sunsign", SIGNS[i]);
                m.put("horoscope", MOODS[(i + d) % MOODS.length] + " " + ADVICE[(i * 3 + d) % ADVICE.length]);
                return m;
            }
        return null;
    }
}
