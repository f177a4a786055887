/*
 * Reward-video placement constants with codes 0 to 4, each stored in the public code field and
 * returned by value(); UNKNOWN holds 0.
 */
package os.sdk.adv.ad.enums;

public enum RewardVideoPositionEnum {
    /**
     * 未知
     */
    UNKNOWN(0),
    /**
     * 红包激励
     */
    RED_ENVELOPE(1),
    /**
     * 每日奖励
     */
    DAILY_REWARDS(2),
    /**
     * 答案提示
     */
    ANSWER_HINT(3),
    /**
     * 提高获得奖励倍数
     */
    INCREASE(4),
    ;
    public int code;

    RewardVideoPositionEnum(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
}
