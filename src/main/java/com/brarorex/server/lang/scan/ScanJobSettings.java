package com.brarorex.server.lang.scan;

import com.brarorex.server.lang.PaperSizeEnum;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.Nullable;

import org.apache.commons.lang.enums.Enum;

/**
 * Obtains the scan job settings, looked up by their setting type.
 * <p>
 * The following {@link Enum}s provide symbolic constant values for the
 * respective LocalizedEnum that is valid at this level:
 * <ul>
 * <li>{@link DuplexModeEnum}</li>
 * <li>{@link DPIEnum}</li>
 * <li>{@link FileTypeEnum}</li>
 * <li>{@link ColorModeEnum}</li>
 * <li>{@link PaperSizeEnum}</li>
 * <li>{@link OrientationEnum}</li>
 * <li>{@link SingleFileEnum}</li>
 * <li>{@link ClockwiseRotationEnum}</li>
 * </ul>
 */
public abstract class ScanJobSettings<T> implements Serializable {

    private static final long serialVersionUID = -5979935877166992861L;

    @Nullable
    public T getDuplexMode() {
        return get(DuplexModeEnum.class);
    }

    @Nullable
    public T getDPI() {
        return get(DPIEnum.class);
    }

    @Nullable
    public T getFileType() {
        return get(FileTypeEnum.class);
    }

    @Nullable
    public T getColorMode() {
        return get(ColorModeEnum.class);
    }

    @Nullable
    public T getPaperSize() {
        return get(PaperSizeEnum.class);
    }

    @Nullable
    public T getOrientation() {
        return get(OrientationEnum.class);
    }

    @Nullable
    public T getKeepSingleFile() {
        return get(SingleFileEnum.class);
    }

    @Nullable
    public T getClockwiseRotation() {
        return get(ClockwiseRotationEnum.class);
    }

    /**
     * All settings held, in an order the subclass chooses.
     */
    protected abstract Collection<T> getAll();

    /**
     * Return the specified setting.
     */
    @Nullable
    protected abstract T get(final Class<? extends Enum> type);
}
