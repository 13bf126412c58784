// Stand-in for the Bukkit 1.20.4 API, which no registry serves: only what the plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final List<Color> colors;
    private final Type type;

    private FireworkEffect(List<Color> colors, Type type) {
        this.colors = colors;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<Color> getColors() {
        return colors;
    }

    public Type getType() {
        return type;
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        private Type type = Type.BALL;

        Builder() {
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * withColor accepts null in this stub, and build's List.copyOf then throws
         * NullPointerException, whereas Bukkit rejects a null colour in withColor itself.
         */
        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("Cannot make FireworkEffect without any color");
            }
            return new FireworkEffect(List.copyOf(colors), type);
        }
    }
}
