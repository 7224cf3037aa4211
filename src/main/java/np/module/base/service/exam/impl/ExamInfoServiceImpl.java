/*
 * Stores one content record per exam, holding its content data and text, and looks it up by exam
 * id. The exam service calls the upsert after saving the exam row, and calls the lookup when
 * building exam details.
 */
package np.module.base.service.exam.impl;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.xingyuv.http.util.StringUtil;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;

import np.module.base.api.studio.dto.resp.ExamDetailRespDTO;
import np.module.base.dal.dataobject.exam.ExamInfoDO;
import np.module.base.dal.mapper.exam.ExamInfoMapper;
import np.module.base.service.exam.ExamInfoService;

import org.springframework.stereotype.Service;

@Service
public class ExamInfoServiceImpl extends ServiceImpl<ExamInfoMapper, ExamInfoDO> implements ExamInfoService {

	@Resource
	private ExamInfoMapper examInfoMapper;

	@Override
	public ExamInfoDO getByExamId(String examId) {
		// An empty exam id returns null without running a query.
		if (StringUtil.isEmpty(examId)) {
			return null;
		}
		// " limit 1" is appended to the SQL so that getOne receives at most one row, even if
		// several rows share an exam id.
		return this.getOne(new LambdaQueryWrapper<ExamInfoDO>().eq(ExamInfoDO::getExamId, examId).last(" limit 1"));
	}

	@Override
	public void saveOrUpdateByExamId(String examId, ExamDetailRespDTO respDTO) {
		// Upsert keyed by exam id. With no existing row, a new one is inserted with a fresh id and
		// creation fields. Otherwise the content is overwritten and the request's creator is
		// recorded as updater.
		ExamInfoDO byExamId = getByExamId(examId);
		if (byExamId == null) {
			ExamInfoDO eido = new ExamInfoDO();
			eido.setId(IdUtil.fastSimpleUUID());
			eido.setExamId(examId);
			eido.setContentData(respDTO.getContentData());
			eido.setContentText(respDTO.getContentText());
			eido.setCreator(respDTO.getCreator());
			eido.setCreateTime(LocalDateTime.now());
			this.save(eido);
		} else {
			byExamId.setContentData(respDTO.getContentData());
			byExamId.setContentText(respDTO.getContentText());
			byExamId.setUpdater(respDTO.getCreator());
			byExamId.setUpdateTime(LocalDateTime.now());
			this.updateById(byExamId);
		}
	}
}
