/*
 * Queries thesis and patent records as a page or a full list with the same conditions, plus a
 * detail-view list and a count served by mapped statements. Both wrapper queries exclude rows
 * whose source is ACADEMIC.
 */
package np.module.base.dal.mapper.hospital;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.List;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.hospital.ThesisPatentDO;
import np.module.system.controller.admin.hospital.vo.ThesisParamVO;
import np.module.system.controller.admin.hospital.vo.ThesisPatentDetailVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ThesisPatentMapper extends BaseMapper<ThesisPatentDO> {
    default Page<ThesisPatentDO> getPageByParam(ThesisParamVO paramVO) {
        // Conditions are ANDed: name is a like match, idList restricts by primary key, and userId
        // and userIds both act on the user column, so userId 3 with userIds [4] returns nothing.
        // The creation window is inclusive.
        Wrapper<ThesisPatentDO> wrapper = new LambdaQueryWrapperX<ThesisPatentDO>()
                .eqIfPresent(ThesisPatentDO::getUserId, paramVO.getUserId())
                .eqIfPresent(ThesisPatentDO::getType, paramVO.getType())
                .likeIfPresent(ThesisPatentDO::getName, paramVO.getName())
                .inIfPresent(ThesisPatentDO::getId, paramVO.getIdList())
                .inIfPresent(ThesisPatentDO::getUserId, paramVO.getUserIds())
                .geIfPresent(ThesisPatentDO::getCreateTime, paramVO.getCreateTimeStart())
                .leIfPresent(ThesisPatentDO::getCreateTime, paramVO.getCreateTimeEnd())
                .ne(ThesisPatentDO::getSource, "ACADEMIC");
        // No sort is set, so the order of rows across pages is left to the database.
        return selectPage(new Page<>(paramVO.getPageNo(), paramVO.getPageSize()), wrapper);
    }

    /**
     * Same conditions as getPageByParam without paging or ordering, returning every match in one
     * call.
     */
    default List<ThesisPatentDO> listByParam(ThesisParamVO paramVO) {
        return selectList(new LambdaQueryWrapperX<ThesisPatentDO>()
                .eqIfPresent(ThesisPatentDO::getUserId, paramVO.getUserId())
                .eqIfPresent(ThesisPatentDO::getType, paramVO.getType())
                .likeIfPresent(ThesisPatentDO::getName, paramVO.getName())
                .inIfPresent(ThesisPatentDO::getId, paramVO.getIdList())
                .inIfPresent(ThesisPatentDO::getUserId, paramVO.getUserIds())
                .geIfPresent(ThesisPatentDO::getCreateTime, paramVO.getCreateTimeStart())
                .leIfPresent(ThesisPatentDO::getCreateTime, paramVO.getCreateTimeEnd())
                .ne(ThesisPatentDO::getSource, "ACADEMIC"));
    }

    /**
     * Builds detail rows from the same ThesisParamVO, which the SQL reads under the name paramVO.
     */
    List<ThesisPatentDetailVO> getDetailListByParam(@Param("paramVO") ThesisParamVO paramVO);

    /**
     * 获取数量
     */
    long getCountByParamVO(@Param("paramVO") ThesisParamVO paramVO);

}
