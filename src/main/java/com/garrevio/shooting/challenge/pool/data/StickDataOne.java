/*
 * Describes one cue: display name, texture path, star rank, unlock rule with its level value, and
 * optional animation and effect data. The five-argument constructor leaves aniPath and effPath
 * null and effType and effHeight 0, so code that reads a plain cue must treat those fields as
 * absent.
 */
package com.garrevio.shooting.challenge.pool.data;

public class StickDataOne {

    public int star;

    public String name;

    public int unlocktype; //0等级解锁(需要配置语言) -1不需要(木头棒) 1关卡递进解锁+星级(需要配置语言) 2五星解锁 3星级解锁(需要配置语言) 4特殊 5累计（需要配置语言）

    public int unlocklevel; //等级解锁记录现在的等级，实际显示的是下一关等级, 需要一起配语言

    public String path;

    public String aniPath;
    public String effPath;

    //1静默帧 2默认帧 纹理和spine有缝隙
    public int effType = 0;

    //effpath 最上放的特效的高度设置
    public int effHeight;

    public StickDataOne(String name, String path, int star, int type, int unlocklevel) {
        this.name = name;
        this.path = path;
        this.star = star;
        this.unlocktype = type;
        this.unlocklevel = unlocklevel;
    }

    /**
     * Used for the animated cues. effPath may be null even when aniPath is set.
     */
    public StickDataOne(String name, String path, int star, int type, int unlocklevel, String aniPath, String effPath, int effType,int effHeight) {
        this.name = name;
        this.path = path;
        this.star = star;
        this.unlocktype = type;
        this.unlocklevel = unlocklevel;
        this.aniPath = aniPath;
        this.effPath = effPath;
        this.effType = effType;
        this.effHeight = effHeight;
    }
}
