package com.kwai.breakpad.kanas;

public final class R {
    public static final class attr {
        private attr() {}
    }

    public static final class bool {
        private bool() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] KanasTextView = {
            2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045
        };

        public static final int[] preferenceScreen = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969038, 2130969046, 2130969047,
            2130969048, 2130969922
        };
    }
}
