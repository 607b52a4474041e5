package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.tuple.Pair;

import com.brarorex.server.lang.PaperSizeEnum;

import java.util.Collection;

import javax.annotation.Nullable;

import org.apache.commons.lang.enums.Enum;

/**
 * Obtains the ScanAction-level {@link ScanJobSettings}. Each setting is
 * returned as a LocalizedEnum value paired with a flag.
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
public abstract class ScanActionSettings extends ScanJobSettings<Pair<? extends Enum, Boolean>> {

    private static final long serialVersionUID = 1822145075059456005L;

    @Nullable
    @Override
    public Pair<DuplexModeEnum, Boolean> getDuplexMode() {
        return (Pair<DuplexModeEnum, Boolean>) get(DuplexModeEnum.class);
    }

    @Nullable
    @Override
    public Pair<DPIEnum, Boolean> getDPI() {
        return (Pair<DPIEnum, Boolean>) get(DPIEnum.class);
    }

    /**
     * Same contract as the other getters; the result can still be null if get returns null.
     */
    @Override
    public Pair<FileTypeEnum, Boolean> getFileType() {
        return (Pair<FileTypeEnum, Boolean>) get(FileTypeEnum.class);
    }

    @Nullable
    @Override
    public Pair<ColorModeEnum, Boolean> getColorMode() {
        return (Pair<ColorModeEnum, Boolean>) get(ColorModeEnum.class);
    }

    @Nullable
    @Override
    public Pair<PaperSizeEnum, Boolean> getPaperSize() {
        return (Pair<PaperSizeEnum, Boolean>) get(PaperSizeEnum.class);
    }

    @Nullable
    @Override
    public Pair<OrientationEnum, Boolean> getOrientation() {
        return (Pair<OrientationEnum, Boolean>) get(OrientationEnum.class);
    }

    @Nullable
    @Override
    public Pair<SingleFileEnum, Boolean> getKeepSingleFile() {
        return (Pair<SingleFileEnum, Boolean>) get(SingleFileEnum.class);
    }

    @Nullable
    @Override
    public Pair<ClockwiseRotationEnum, Boolean> getClockwiseRotation() {
        return (Pair<ClockwiseRotationEnum, Boolean>) get(ClockwiseRotationEnum.class);
    }

    /**
     * Check if this object has the specified setting.
     */
    public boolean has(final Class<? extends Enum> type) {
        return get(type) != null;
    }

    /**
     * Widens the base class's protected get to public.
     */
    @Nullable
    @Override
    public abstract Pair<? extends Enum, Boolean> get(final Class<? extends Enum> type);

    /**
     * Widens the base class's protected getAll to public.
     */
    @Override
    public abstract Collection<Pair<? extends Enum, Boolean>> getAll();
}
