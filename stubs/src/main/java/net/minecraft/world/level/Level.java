// Stand-in for Minecraft's level; a plain one plays the client's.
package net.minecraft.world.level;

public class Level {

    private long gameTime;

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }
}
