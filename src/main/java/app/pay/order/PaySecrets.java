/*
 * Holds four payment secret and seed strings as compile-time constants, which the compiler inlines
 * where they are used.
 */
package app.pay.order;

/**
 * 支付秘钥
 */
public class PaySecrets {
    public static final String primarySecret = "YOUR_PRIMARY_SECRET";
    public static final String backupSecret = "YOUR_BACKUP_SECRET";

    public static final String secretSeedC = "YOUR_SECRET_SEED_C";
    public static final String secretSeedD = "YOUR_SECRET_SEED_D";
}
