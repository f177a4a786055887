/*
 * Ad placement constants, each holding a fixed int code that value() returns; ENTER_APP gives 1.
 */
package os.sdk.adv.ad.enums;

public enum AdPositionEnum {
    /**
     * 游戏结束页
     */
    GAME_END(0),
    /**
     * 进入游戏页
     */
    ENTER_APP(1),

    ;
    public int code;

    AdPositionEnum(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }
}
