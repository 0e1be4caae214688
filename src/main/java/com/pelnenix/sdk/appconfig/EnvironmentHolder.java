/*
 * Holds the current environment in a static field, which stays null until setCurrent runs. Each
 * constant's label is its name in lowercase.
 */
package com.pelnenix.sdk.appconfig;

public class EnvironmentHolder {
    private static Environment current;

    public static Environment getCurrent() {
        return current;
    }

    /**
     * valueOf needs the exact constant name, for example "PROD" and not the label "prod"; any
     * other string throws IllegalArgumentException.
     */
    public static void setCurrent(String env) {
        current = Environment.valueOf(env);
    }

    public enum Environment {
        DEV {
            @Override
            public String getLabel() {
                return "dev";
            }
        },
        PROD {
            @Override
            public String getLabel() {
                return "prod";
            }
        },
        STAGE {
            @Override
            public String getLabel() {
                return "stage";
            }
        },
        RC {
            @Override
            public String getLabel() {
                return "rc";
            }
        },
        SMOKING {
            @Override
            public String getLabel() {
                return "smoking";
            }
        },
        TRUNK {
            @Override
            public String getLabel() {
                return "trunk";
            }
        };

        public abstract String getLabel();
    }
}
