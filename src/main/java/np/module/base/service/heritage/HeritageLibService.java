package np.module.base.service.heritage;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

import np.framework.common.pojo.PageResult;
import np.module.base.api.studio.dto.req.HeritageListReqDTO;
import np.module.base.api.studio.dto.resp.HeritageDetailRespDTO;
import np.module.base.api.studio.dto.resp.HeritageListRespDTO;
import np.module.base.dal.dataobject.studio.HeritageLibDO;
import np.module.system.controller.admin.studio.vo.HeritageParamVO;

/**
 * 特色传承库Service接口
 *
 */
public interface HeritageLibService extends IService<HeritageLibDO> {

    /**
     * 根据条件分页查询特色传承列表信息
     *
     * @param reqDTO
     * @return
     */
    PageResult<HeritageListRespDTO> queryPageList(HeritageListReqDTO reqDTO);

    /**
     * 获取特色传承详情
     *
     * @param id
     * @return
     */
    HeritageDetailRespDTO getDetailById(String id);

    /**
     * 新增或者修改
     *
     * @param reqDTO
     * @return
     */
    String saveOrUpdateHeritage(HeritageDetailRespDTO reqDTO);

    /**
     * 修改状态
     *
     * @param id
     * @param status
     * @return
     */
    String changeStatus(String id, String status);

    /**
     * 根据条件查询列表
     *
     * @param paramVO
     * @return
     */
    List<HeritageLibDO> listByParam(HeritageParamVO paramVO);

    /**
     * 根据id集合返回map
     *
     * @param idList
     * @return
     */
    Map<String, HeritageLibDO> mapByIds(List<String> idList);

    /**
     * 获取特色传承绑定人员信息
     *
     * @param id
     * @return
     */
    HeritageDetailRespDTO getHeritageUserListById(String id);
}
