/*
 * Five medical dictionary types, with helpers for dropdown options and lookup by name.
 */
package np.module.base.enums.medical;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;

/**
 * 医学字典类型
 */
@Getter
@AllArgsConstructor
public enum MedicalDictTypeEnum {

    DISEASE_NAME("疾病名称"),
    PATTERN_NAME("证型名称"),
    RECIPE_NAME("方剂名称"),
    CHINESE_MEDICINE_NAME("中药名称"),
    RULES("治则治法");

    private final String alias;

    /**
     * 全部类型，作为下拉选项
     */
    public static List<OptionRespDTO> getAll() {
        // Options follow declaration order, label from alias and value from name(); toList() makes
        // the list unmodifiable.
        return Arrays.stream(values())
                .map(type -> OptionRespDTO.builder().label(type.getAlias()).value(type.name()).build())
                .toList();
    }

    /**
     * 按名称取类型，没有时为 null
     */
    public static MedicalDictTypeEnum getByName(String name) {
        // Exact, case-sensitive match, so rules or null give null instead of the exception valueOf
        // throws.
        return Arrays.stream(values()).filter(type -> type.name().equals(name)).findFirst().orElse(null);
    }

}
