/*
 * Serializable dictionary entry sent over the API, holding label, value, type and status, with
 * Lombok accessors.
 */
package np.module.system.api.dict.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 字典数据 Response DTO
 */
@Data
public class DictDataRespDTO implements Serializable {

    private String label;

    private String value;

    private String dictType;

    private Integer status;

}
