/*
 * Two independent helpers. A static Luhn check validates a card number's digits. An instance looks
 * up bank name and card type by matching the number's start against a fixed table of six-digit
 * prefixes.
 */
package com.evritor.community.wallet.utils;

/**
 * 银行卡号校验(Luhn)与按卡号前六位(BIN)识别发卡行和卡类型
 */
public class BankInfoUtil {
    /**
     * Each row is prefix, bank name, card type; the lookup takes the first matching row in array
     * order.
     */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "储蓄卡"}, {"622208", "中国工商银行", "储蓄卡"}, {"620058", "中国工商银行", "储蓄卡"},
            {"622230", "中国工商银行", "信用卡"}, {"621700", "建设银行", "储蓄卡"}, {"436742", "建设银行", "储蓄卡"},
            {"622700", "建设银行", "储蓄卡"}, {"622848", "农业银行", "储蓄卡"}, {"622845", "农业银行", "储蓄卡"},
            {"621661", "中国银行", "储蓄卡"}, {"621785", "中国银行", "储蓄卡"}, {"456351", "中国银行", "储蓄卡"},
            {"622588", "招商银行", "储蓄卡"}, {"621485", "招商银行", "储蓄卡"}, {"439225", "招商银行", "信用卡"},
            {"622262", "交通银行", "储蓄卡"}, {"622260", "交通银行", "储蓄卡"}, {"621799", "中国邮政", "储蓄卡"},
            {"622188", "中国邮政", "储蓄卡"}, {"622622", "民生银行", "储蓄卡"}, {"622666", "光大银行", "储蓄卡"},
            {"622908", "兴业银行", "储蓄卡"}, {"622521", "浦发银行", "储蓄卡"}, {"622690", "中信银行", "储蓄卡"},
            {"622568", "广发银行", "储蓄卡"}, {"622630", "华夏银行", "储蓄卡"}, {"622298", "平安银行", "储蓄卡"}};
    /**
     * Both stay empty when the number is null or no prefix matches.
     */
    private String mBankName = "";
    private String mCardType = "";

    public BankInfoUtil(String cardNum) {
        for (String[] bin : BINS) {
            // The number is not stripped of spaces, so a formatted "6222 02..." does not match
            // "622202".
            if (cardNum != null && cardNum.startsWith(bin[0])) {
                mBankName = bin[1];
                mCardType = bin[2];
                return;
            }
        }
    }

    /**
     * 16至19位数字且通过Luhn校验
     */
    public static boolean checkBankCard(String cardNum) {
        // Digits only, 16 to 19 of them; a number still holding the spaces added by
        // ContentWithSpaceEditText fails here.
        if (cardNum == null || !cardNum.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the rightmost digit; each digit at an odd n is doubled, with 9
        // subtracted when the result exceeds 9, so 7 becomes 14 - 9 = 5.
        for (int i = cardNum.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = cardNum.charAt(i) - '0';
            if (n % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        // Valid only when the sum is a multiple of 10; for 4111111111111111 the doubled ones give
        // 14, the doubled 4 gives 8, and the rest give 8, so the sum is 30.
        return sum % 10 == 0;
    }

    public String getBankName() {
        return mBankName;
    }

    public String getCardType() {
        return mCardType;
    }
}
