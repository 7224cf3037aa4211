/*
 * Manages exams: it pages them with attendance and pass counts, creates or edits an exam together
 * with its content record and participant list, and assembles a full exam detail. Saving writes
 * the exam row first so its id exists, then hands that id to the content service and the user-link
 * service. Reading a detail reverses this, merging the exam row, its content and its participant
 * user ids into one DTO. Exams, content and participant rows are tied together only by exam id.
 */
package np.module.base.service.exam.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.studio.dto.req.ExamListReqDTO;
import np.module.base.api.studio.dto.resp.ExamDetailRespDTO;
import np.module.base.api.studio.dto.resp.ExamListRespDTO;
import np.module.base.dal.dataobject.exam.ExamInfoDO;
import np.module.base.dal.dataobject.exam.ExamLibDO;
import np.module.base.dal.dataobject.exam.ExamUserLibDO;
import np.module.base.dal.mapper.exam.ExamLibMapper;
import np.module.base.service.exam.ExamInfoService;
import np.module.base.service.exam.ExamLibService;
import np.module.base.service.exam.ExamUserLibService;
import np.module.system.controller.admin.studio.vo.ExamParamVO;
import np.module.system.controller.admin.studio.vo.ExamUserParamVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ExamLibServiceImpl extends ServiceImpl<ExamLibMapper, ExamLibDO> implements ExamLibService {

	@Resource
	private ExamLibMapper examLibMapper;

	@Resource
	private ExamUserLibService examUserLibService;

	@Resource
	private ExamInfoService examInfoService;

	@Override
	public PageResult<ExamListRespDTO> queryPageList(ExamListReqDTO reqDTO) {
		ExamParamVO vo = BeanUtils.toBean(reqDTO, ExamParamVO.class);
		// The mapper applies the filter and the paging. A null or empty page short-circuits to an
		// empty result.
		Page<ExamLibDO> pageByParam = examLibMapper.getPageByParam(vo);
		if (pageByParam == null || pageByParam.getRecords() == null || pageByParam.getRecords().isEmpty()) {
			return PageResult.empty();
		}
		// Participant rows for every exam on the page are fetched in one query, limited to
		// statuses "2" and "3" and grouped by exam id, instead of one query per exam.
		List<String> idList = pageByParam.getRecords().stream().map(ExamLibDO::getId).distinct().toList();
		ExamUserParamVO userParamVO = ExamUserParamVO.builder().examIdList(idList).statusList(List.of("2", "3")).build();
		Map<String, List<ExamUserLibDO>> userLibMap = examUserLibService.listByParam(userParamVO).stream().collect(Collectors.groupingBy(ExamUserLibDO::getExamId));
		List<ExamListRespDTO> dtoList = new ArrayList<>();
		for (ExamLibDO eldo : pageByParam.getRecords()) {
			ExamListRespDTO dto = BeanUtils.toBean(eldo, ExamListRespDTO.class);
			// Exams with no such participant rows keep whatever referNum and passNum the bean copy
			// gave them. referNum is the group size, and passNum counts rows whose result status
			// is "1". For example, three rows of which two have "1" give referNum 3 and passNum 2.
			if (userLibMap.containsKey(eldo.getId())) {
				List<ExamUserLibDO> userLibs = userLibMap.get(eldo.getId());
				dto.setReferNum(userLibs.size());
				dto.setPassNum(userLibs.stream().filter(euldo -> "1".equals(euldo.getResultStatus())).toList().size());
			}
			dtoList.add(dto);
		}
		return new PageResult<>(dtoList, pageByParam.getTotal());
	}

	/**
	 * Rollback on any exception undoes the exam row, the content record and the participant links
	 * together if a later step fails.
	 */
	@Transactional(rollbackFor = Exception.class)
	@Override
	public String saveOrUpdateExam(ExamDetailRespDTO respDTO) {
		if (respDTO.getUserIdList() == null || respDTO.getUserIdList().isEmpty()) {
			throw ServiceExceptionUtil.exception(new ErrorCode(-1, "请选择参考人员"));
		}
		// Editing is allowed only while the stored status is "0" or "1". Any other status rejects
		// the save.
		if (StringUtil.isNotEmpty(respDTO.getId())) {
			ExamLibDO byId = this.getById(respDTO.getId());
			if (byId == null) {
				throw ServiceExceptionUtil.exception(new ErrorCode(-1, "考试不存在"));
			}
			if (!"1".equals(byId.getStatus()) && !"0".equals(byId.getStatus())) {
				throw ServiceExceptionUtil.exception(new ErrorCode(-1, "考试已开始，试卷无法编辑"));
			}
		}
		ExamLibDO eldo = BeanUtils.toBean(respDTO, ExamLibDO.class);
		// Status is derived from the start time on every save. A start of 09:00 saved at 10:00
		// gives "2", and a start of tomorrow gives "1". A null start time fails here.
		if (eldo.getStartTime().isBefore(LocalDateTime.now()) || eldo.getStartTime().isEqual(LocalDateTime.now())) {
			// 开始时间不晚于当前时间时状态为 2，否则为 1
			eldo.setStatus("2");
		} else {
			eldo.setStatus("1");
		}
		// totalNum is the size of the submitted user id list, which the check at the top
		// guarantees is at least one.
		eldo.setTotalNum(respDTO.getUserIdList().size());
		if (StringUtil.isEmpty(respDTO.getId())) {
			eldo.setId(IdUtil.fastSimpleUUID());
			this.save(eldo);
		} else {
			// On edit, creator is cleared so the request's creator is not written as the exam's
			// creator; it is recorded as updater instead.
			eldo.setCreator(null);
			eldo.setUpdater(respDTO.getCreator());
			this.updateById(eldo);
		}
		// 更新考试信息
		examInfoService.saveOrUpdateByExamId(eldo.getId(), respDTO);
		// 更新考试人员关系
		examUserLibService.saveOrUpdateByExamId(eldo.getId(), respDTO.getUserIdList(), respDTO.getCreator());
		return eldo.getId();
	}

	@Override
	public ExamDetailRespDTO getExamDetailById(String id) {
		// Returns null for an empty id or a missing exam. Content and participant ids are filled
		// in only when those rows exist, so the DTO may lack them.
		if (StringUtil.isEmpty(id)) {
			return null;
		}
		ExamLibDO byId = this.getById(id);
		if (byId == null || StringUtil.isEmpty(byId.getId())) {
			return null;
		}
		ExamDetailRespDTO dto = BeanUtils.toBean(byId, ExamDetailRespDTO.class);
		ExamInfoDO byExamId = examInfoService.getByExamId(id);
		if (byExamId != null) {
			dto.setContentData(byExamId.getContentData());
			dto.setContentText(byExamId.getContentText());
		}
		// 查询参考人员
		List<ExamUserLibDO> userLibs = examUserLibService.listByParam(ExamUserParamVO.builder().examId(id).build());
		if (userLibs != null && !userLibs.isEmpty()) {
			dto.setUserIdList(userLibs.stream().map(ExamUserLibDO::getUserId).toList());
		}
		return dto;
	}

	@Override
	public List<ExamLibDO> listByParam(ExamParamVO examParamVO) {
		return examLibMapper.listByParam(examParamVO);
	}
}
