/*
 * Builds a paged, filtered query over AcademicSchoolDO rows for the school list. It turns
 * SchoolParamVO fields into conditions on a LambdaQueryWrapperX and hands them to the MyBatis-Plus
 * selectPage together with the requested page.
 */
package np.module.base.dal.mapper.academic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.dal.dataobject.academic.AcademicSchoolDO;
import np.module.system.controller.admin.academic.vo.SchoolParamVO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AcademicSchoolMapper extends BaseMapper<AcademicSchoolDO> {

    default Page<AcademicSchoolDO> querySchoolPageList(SchoolParamVO queryVO) {

        LambdaQueryWrapperX<AcademicSchoolDO> queryWrapperX = new LambdaQueryWrapperX<>();

        // The VO's schoolName feeds the school column. Doctor name goes through the like variant,
        // while feature method and advantage use exact-match variants.
        queryWrapperX.eqIfPresent(AcademicSchoolDO::getSchool, queryVO.getSchoolName())
                .eqIfPresent(AcademicSchoolDO::getFeatureMethod, queryVO.getFeatureMethod())
                .eqIfPresent(AcademicSchoolDO::getAdvantage, queryVO.getAdvantage())
                .likeIfPresent(AcademicSchoolDO::getDoctorName, queryVO.getDoctorName());

        // selectPage returns the Page built here from pageNo and pageSize, with its records filled
        // for that page.
        return selectPage(new Page<>(queryVO.getPageNo(), queryVO.getPageSize()), queryWrapperX);

    }
}
