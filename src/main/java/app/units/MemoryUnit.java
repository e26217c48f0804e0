package app.units;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MemoryUnit {

    public MemoryUnit() {
    }

    public MemoryUnit(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ByteUnit extends MemoryUnit {
        @NotNull
        public static final MemoryUnit.ByteUnit INSTANCE = new MemoryUnit.ByteUnit();

        public ByteUnit() {
            super(null);
        }

        @Override
        public float toKilobytes(int value) {
            return value / (float) 1024;
        }

        @Override
        public float toKilobytesLong(long value) {
            return value / (float) 1024;
        }

        @Override
        public float toBytes(int value) {
            return (float) value;
        }

        @Override
        public float toBytesLong(long value) {
            return (float) value;
        }

        @Override
        public float toMegabytes(int value) {
            return value / (float) 1024 / (float) 1024;
        }

        @Override
        public float toMegabytesLong(long value) {
            return value / (float) 1024 / (float) 1024;
        }
    }

    public static final class KilobyteUnit extends MemoryUnit {
        @NotNull
        public static final MemoryUnit.KilobyteUnit INSTANCE = new MemoryUnit.KilobyteUnit();

        public KilobyteUnit() {
            super(null);
        }

        @Override
        public float toKilobytes(int value) {
            return (float) value;
        }

        @Override
        public float toKilobytesLong(long value) {
            return (float) value;
        }

        @Override
        public float toBytes(int value) {
            return value * (float) 1024;
        }

        @Override
        public float toBytesLong(long value) {
            return value * (float) 1024;
        }

        @Override
        public float toMegabytes(int value) {
            return value / (float) 1024;
        }

        @Override
        public float toMegabytesLong(long value) {
            return value / (float) 1024;
        }
    }

    public abstract float toBytes(int value);

    public abstract float toBytesLong(long value);

    public abstract float toKilobytes(int value);

    public abstract float toKilobytesLong(long value);

    public abstract float toMegabytes(int value);

    public abstract float toMegabytesLong(long value);
}
