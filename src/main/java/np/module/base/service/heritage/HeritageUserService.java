package np.module.base.service.heritage;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

import np.module.base.api.studio.dto.HeritageUserDetailDTO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.base.dal.dataobject.studio.HeritageUserDO;
import np.module.system.controller.admin.studio.vo.HeritageUserParamVO;

/**
 * 特色传承人员关系表Service接口
 *
 */
public interface HeritageUserService extends IService<HeritageUserDO> {

    /**
     * 根据特色传承编号获取特色传承人员关系列表
     *
     * @param heritageId
     * @return
     */
    List<HeritageUserDO> listByHeritage(String heritageId);

    /**
     * 特色传承绑定人员
     *
     * @param heritage
     */
    void saveOrUpdateByHeritage(HeritageLibDO heritage);

    /**
     * 获取特色传承人员信息
     *
     * @param paramVO
     * @return
     */
    List<HeritageUserDO> listByParamVO(HeritageUserParamVO paramVO);

    /**
     * 获取特色传承人员详情列表
     *
     * @param paramVO
     * @return
     */
    List<HeritageUserDetailDTO> getDetailListByParamVO(HeritageUserParamVO paramVO);
}
