/*
 * Implements the category service over its MyBatis-Plus mapper. saveOrUpdateSchoolCategory loads
 * the stored rows for all incoming ids at once through mapInIds. It then inserts each entry whose
 * id is blank or unknown, and updates only the entries whose name or sort changed.
 * getSchoolCategoryOptionList turns rows into label/value options.
 */
package np.module.base.service.academic.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import jodd.util.StringUtil;

import np.framework.mybatis.core.query.LambdaQueryWrapperX;
import np.module.base.api.academic.dto.SchoolCategoryDTO;
import np.module.base.api.academic.dto.req.SchoolCategoryReqDTO;
import np.module.base.api.hospital.dto.resp.OptionRespDTO;
import np.module.base.dal.dataobject.academic.AcademicSchoolCategoryDO;
import np.module.base.dal.mapper.academic.AcademicSchoolCategoryMapper;
import np.module.base.service.academic.AcademicSchoolCategoryService;

import org.springframework.stereotype.Service;

/**
* @description 针对表【t_academic_school_category(学派流派)】的数据库操作Service实现
*/
@Service
public class AcademicSchoolCategoryServiceImpl extends ServiceImpl<AcademicSchoolCategoryMapper, AcademicSchoolCategoryDO>
    implements AcademicSchoolCategoryService {

	@Override
	public Map<String, AcademicSchoolCategoryDO> mapInIds(List<String> idList) {
		// A null or empty list returns an immutable empty map without querying, and callers only
		// read from it.
		if(idList == null || idList.isEmpty()) return Map.of();
		// The map is keyed by category id. Ids with no row are simply absent, so callers use
		// containsKey to tell stored categories from new ones.
		return this.list(new LambdaQueryWrapper<AcademicSchoolCategoryDO>().in(AcademicSchoolCategoryDO::getId, idList)).stream().collect(Collectors.toMap(AcademicSchoolCategoryDO::getId, ascdo -> ascdo));
	}

	@Override
	public List<OptionRespDTO> getSchoolCategoryOptionList(String keywords) {
		// A null or empty keyword adds no name filter, so every category is returned. Each row
		// becomes label = name and value = id.
		return this.list(new LambdaQueryWrapperX<AcademicSchoolCategoryDO>().likeIfPresent(AcademicSchoolCategoryDO::getName, keywords)).stream()
				.map(ascdo -> OptionRespDTO.builder().label(ascdo.getName()).value(ascdo.getId()).build()).toList();
	}

	/**
	 * 编辑新增学派流派
	 */
	@Override
	public void saveOrUpdateSchoolCategory(SchoolCategoryReqDTO reqDTO) {
		// A null request or an empty category list does nothing.
		if(reqDTO == null || reqDTO.getCategoryList() == null || reqDTO.getCategoryList().isEmpty()) return;

		//事先存库中数据
		Map<String, AcademicSchoolCategoryDO> categoryMap = mapInIds(reqDTO.getCategoryList().stream().map(SchoolCategoryDTO::getId).filter(Objects::nonNull).toList());

		for(SchoolCategoryDTO dto : reqDTO.getCategoryList()){
			// An id sent by the client that is not found in the table is not updated. The entry is
			// inserted under a freshly generated UUID instead, so the client's id is discarded.
			if(StringUtil.isEmpty(dto.getId()) || !categoryMap.containsKey(dto.getId())){
				AcademicSchoolCategoryDO ascdo = new AcademicSchoolCategoryDO();
				ascdo.setName(dto.getName());
				ascdo.setSort(dto.getSort());
				ascdo.setId(IdUtil.fastSimpleUUID());
				ascdo.setCreator(reqDTO.getUserId());
				ascdo.setCreateTime(LocalDateTime.now());
				this.save(ascdo);
			}else{
				AcademicSchoolCategoryDO oldDO = categoryMap.get(dto.getId());
				// 字段相同，跳过，不更新
				if(oldDO.getName().equals(dto.getName()) && Objects.equals(oldDO.getSort(), dto.getSort())) continue;
				// Only name, sort, id and the audit fields are set. The default non-null update
				// strategy of MyBatis-Plus leaves the other stored columns unchanged.
				AcademicSchoolCategoryDO ascdo = new AcademicSchoolCategoryDO();
				ascdo.setName(dto.getName());
				ascdo.setSort(dto.getSort());
				ascdo.setId(dto.getId());
				ascdo.setUpdater(reqDTO.getUserId());
				ascdo.setUpdateTime(LocalDateTime.now());
				this.updateById(ascdo);
			}
		}
	}
}
