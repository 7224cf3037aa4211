/*
 * Looks up studio membership rows by studio, user, role and status. Each field can be given as a
 * single value or as a list. The list method returns all matches, and the single-row method
 * returns the newest match.
 */
package np.module.base.dal.mapper.studio;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import np.framework.mybatis.core.dataobject.BaseNoLogicDO;
import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.studio.StudioUserDO;
import np.module.system.controller.admin.studio.vo.StudioUserParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface StudioUserMapper extends BaseMapper<StudioUserDO> {

    /**
     * The single-value and list conditions on the same column are combined with AND. For example,
     * studioId 3 together with studioIdList [1, 2] matches nothing, while studioIdList [1, 2] on
     * its own matches members of either studio.
     */
    default List<StudioUserDO> listByParam(StudioUserParamVO paramVO){
        return selectList(new LambdaQueryWrapperX<StudioUserDO>()
                .eqIfPresent(StudioUserDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(StudioUserDO::getUserId, paramVO.getUserId())
                .eqIfPresent(StudioUserDO::getStudioRole, paramVO.getStudioRole())
                .eqIfPresent(StudioUserDO::getStatus, paramVO.getStatus())
                .inIfPresent(StudioUserDO::getStudioId, paramVO.getStudioIdList())
                .inIfPresent(StudioUserDO::getUserId, paramVO.getUserIdList())
                .inIfPresent(StudioUserDO::getStudioRole, paramVO.getStudioRoleList()));
    }

    /**
     * Applies the same filters as listByParam and sorts the matches by createTime descending. The
     * raw "limit 1" then keeps only the newest row, so selectOne never receives several rows. When
     * nothing matches, the result is null.
     */
    default StudioUserDO getOneByParam(StudioUserParamVO paramVO){
        return selectOne(new LambdaQueryWrapperX<StudioUserDO>()
                .eqIfPresent(StudioUserDO::getStudioId, paramVO.getStudioId())
                .eqIfPresent(StudioUserDO::getUserId, paramVO.getUserId())
                .eqIfPresent(StudioUserDO::getStudioRole, paramVO.getStudioRole())
                .eqIfPresent(StudioUserDO::getStatus, paramVO.getStatus())
                .inIfPresent(StudioUserDO::getStudioId, paramVO.getStudioIdList())
                .inIfPresent(StudioUserDO::getUserId, paramVO.getUserIdList())
                .inIfPresent(StudioUserDO::getStudioRole, paramVO.getStudioRoleList())
                .orderByDesc(BaseNoLogicDO::getCreateTime)
                .last("limit 1")
        );
    }


}
