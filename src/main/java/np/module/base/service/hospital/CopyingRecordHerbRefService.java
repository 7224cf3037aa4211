/*
 * Declares the service for the link rows between a copying record and its herbs: listing them for
 * one record, grouping herb details by record id, and syncing a record's herb list.
 */
package np.module.base.service.hospital;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.dal.dataobject.hospital.CopyingRecordHerbRefDO;

/**
 * <p>
 * 心得记录-方剂关联表 服务类
 * </p>
 *
 */
public interface CopyingRecordHerbRefService extends IService<CopyingRecordHerbRefDO> {

    List<CopyingRecordHerbRefDO> listByCopyRecordId(String copyRecordId);

    Map<String, List<HerbDetailRespDTO>> mapByCopyRecordIds(List<String> ids);

    /**
     * Brings the record's herb links in line with the given list by inserting, updating and
     * deleting links.
     */
    void saveOrUpdateByCopyingId(String id, List<HerbDetailRespDTO> data);
}
