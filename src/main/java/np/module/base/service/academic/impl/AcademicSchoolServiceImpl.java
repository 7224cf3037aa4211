/*
 * Implements the academic school service by combining the school mapper with the services for
 * categories, theses, heritage entries, medical cases, case records, prescriptions and case herbs.
 * A school stores its linked record ids as comma-joined strings. Saving joins the incoming id
 * lists, and loading splits them again and resolves each list through its service. medicalAnalysis
 * filters cases and counts effects and prescriptions from their records. It then fills one shared
 * response through three tasks handed to MultiThreadExecutor, and each task writes a different
 * field.
 */
package np.module.base.service.academic.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import jodd.util.StringUtil;

import np.framework.common.pojo.PageResult;
import np.framework.common.util.object.BeanUtils;
import np.module.base.api.academic.dto.MedicalAnalysisDTO;
import np.module.base.api.academic.dto.SchoolDetailDTO;
import np.module.base.api.academic.dto.req.MedicalHabitsReqDTO;
import np.module.base.api.academic.dto.req.SchoolListReqDTO;
import np.module.base.api.academic.dto.resp.MedicalHabitsRespDTO;
import np.module.base.api.academic.dto.resp.SchoolListRespDTO;
import np.module.base.api.prescription.dto.resp.HerbDetailRespDTO;
import np.module.base.api.studio.dto.resp.HeritageListRespDTO;
import np.module.base.dal.dataobject.academic.AcademicSchoolCategoryDO;
import np.module.base.dal.dataobject.academic.AcademicSchoolDO;
import np.module.base.dal.dataobject.medical.MedicalCaseDO;
import np.module.base.dal.dataobject.medical.MedicalCaseRecordDO;
import np.module.base.dal.dataobject.prescription.PrescriptionLibDO;
import np.module.base.dal.mapper.academic.AcademicSchoolMapper;
import np.module.base.service.academic.AcademicSchoolCategoryService;
import np.module.base.service.academic.AcademicSchoolService;
import np.module.base.service.heritage.HeritageLibService;
import np.module.base.service.hospital.ThesisPatentService;
import np.module.base.service.medical.MedicalCaseHerbRefService;
import np.module.base.service.medical.MedicalCaseRecordService;
import np.module.base.service.medical.MedicalCaseService;
import np.module.base.service.prescription.PrescriptionLibService;
import np.module.system.controller.admin.academic.vo.SchoolParamVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseParamVO;
import np.module.system.controller.admin.medical.vo.MedicalCaseRecordParamVO;
import np.module.system.util.MultiThreadExecutor;

import org.springframework.stereotype.Service;

/**
* @description 针对表【t_academic_school(学派学说库)】的数据库操作Service实现
*/
@Service
public class AcademicSchoolServiceImpl extends ServiceImpl<AcademicSchoolMapper, AcademicSchoolDO>
    implements AcademicSchoolService {

	@Resource
	private AcademicSchoolMapper academicSchoolMapper;
	
    @Resource
    private ThesisPatentService thesisPatentService;

    @Resource
    private HeritageLibService heritageLibService;

    @Resource
    private MedicalCaseService medicalCaseService;

    @Resource
    private PrescriptionLibService prescriptionLibService;

	@Resource
	private MedicalCaseHerbRefService medicalCaseHerbRefService;

	@Resource
	private AcademicSchoolCategoryService schoolCategoryService;

	@Resource
	private MedicalCaseRecordService caseRecordService;

	@Override
    public PageResult<SchoolListRespDTO> querySchoolPageList(SchoolListReqDTO reqDTO) {
		// Copies the request filters and paging into the mapper's parameter object. Advantage and
		// feature are renamed to the mapper's field names.
		SchoolParamVO vo = SchoolParamVO.builder()
				.advantage(reqDTO.getSchoolAdvantage())
				.featureMethod(reqDTO.getSchoolFeature())
				.schoolName(reqDTO.getSchoolName())
				.doctorName(reqDTO.getDoctorName())
				.pageNo(reqDTO.getPageNo()).pageSize(reqDTO.getPageSize())
				.build();
		Page<AcademicSchoolDO> page = academicSchoolMapper.querySchoolPageList(vo);
		// A null or empty page returns PageResult.empty(), so no category lookup is made.
		if (page == null || page.getRecords() == null || page.getRecords().isEmpty()) {
			return PageResult.empty();
		}

		//流派
		List<String> schoolList = page.getRecords().stream().map(AcademicSchoolDO::getSchool).toList();
		// The school field holds a category id. One batched lookup replaces it with the category
		// name, and an id with no category row keeps its raw value.
		Map<String, AcademicSchoolCategoryDO> categoryMap = schoolCategoryService.mapInIds(schoolList);
		return new PageResult<>(page.getRecords().stream().map(asdo -> {
			SchoolListRespDTO dto = BeanUtils.toBean(asdo, SchoolListRespDTO.class);
			if(categoryMap.containsKey(dto.getSchool())) dto.setSchool(categoryMap.get(dto.getSchool()).getName());
			// The total comes from the mapper's page, not from the size of the mapped list.
			return dto;
		}).toList(), page.getTotal());
    }

	@Override
	public String saveOrUpdateAcademicSchool(SchoolDetailDTO reqDTO) {
		// The remaining fields are copied by BeanUtils. Each id list is then stored as a
		// comma-joined string, so [a, b] becomes "a,b". A null or empty list is skipped, and the
		// entity field keeps whatever toBean copied.
		AcademicSchoolDO asdo = BeanUtils.toBean(reqDTO, AcademicSchoolDO.class);
		//个人著作
		if(reqDTO.getPersonalWritingIdList() != null && !reqDTO.getPersonalWritingIdList().isEmpty()){
			asdo.setPersonalWorks(String.join(",", reqDTO.getPersonalWritingIdList()));
		}
		//科研成果
		if(reqDTO.getAchievementIdList() != null && !reqDTO.getAchievementIdList().isEmpty()){
			asdo.setAchievements(String.join(",", reqDTO.getAchievementIdList()));
		}
		//非遗库
		if(reqDTO.getHeritageIdList() != null && !reqDTO.getHeritageIdList().isEmpty()){
			asdo.setHeritages(String.join(",", reqDTO.getHeritageIdList()));
		}
		//医案
		if(reqDTO.getMedicalCaseIdList() != null && !reqDTO.getMedicalCaseIdList().isEmpty()){
			asdo.setMedicalCases(String.join(",", reqDTO.getMedicalCaseIdList()));
		}
		// A non-empty id is treated as an existing row and updated with the caller as updater.
		// Otherwise a new UUID is generated and the caller is recorded as creator.
		if(StringUtil.isNotEmpty(asdo.getId())) {
			asdo.setUpdater(reqDTO.getUserId());
			academicSchoolMapper.updateById(asdo);
		}else{
			asdo.setId(IdUtil.fastSimpleUUID());
			asdo.setCreator(reqDTO.getUserId());
			academicSchoolMapper.insert(asdo);
		}
		// Returns the given or generated id, so the caller can refer to the saved school.
		return asdo.getId();
	}

	@Override
	public SchoolDetailDTO getAcademicSchoolById(String id) {
		// A blank id, or a row that is missing or has no id, returns null.
		if(StringUtil.isEmpty(id)) return null;
		AcademicSchoolDO asdo = this.getById(id);
		if(asdo == null || StringUtil.isEmpty(asdo.getId())) return null;
		SchoolDetailDTO dto = BeanUtils.toBean(asdo, SchoolDetailDTO.class);
		//个人著述、科研成果
		Set<String> thesisIds = new HashSet<>();
		List<String> personalWorksIdList = new ArrayList<>();
		// Personal works and achievements both point at thesis records. Their ids are merged into
		// one set and fetched in a single call, while each list keeps its own order.
		if(StringUtil.isNotEmpty(asdo.getPersonalWorks())){
			personalWorksIdList.addAll(List.of(asdo.getPersonalWorks().split(",")));
			thesisIds.addAll(personalWorksIdList);
		}
		List<String> achievementIdList = new ArrayList<>();
		if(StringUtil.isNotEmpty(asdo.getAchievements())){
			achievementIdList.addAll(List.of(asdo.getAchievements().split(",")));
			thesisIds.addAll(achievementIdList);
		}

		var thesisMap = thesisPatentService.getThesisListMapByIds(thesisIds.stream().toList());
		if(!personalWorksIdList.isEmpty()){
			dto.setPersonalWritingIdList(personalWorksIdList);
			// Ids with no matching record are dropped from the resolved list but kept in the id
			// list, so the two lists can differ in length.
			dto.setPersonalWritingList(personalWorksIdList.stream().filter(thesisMap::containsKey).map(thesisMap::get).toList());
		}
		if(!achievementIdList.isEmpty()){
			dto.setAchievementIdList(achievementIdList);
			dto.setAchievementList(achievementIdList.stream().filter(thesisMap::containsKey).map(thesisMap::get).toList());
		}

		//非遗库
		if(StringUtil.isNotEmpty(asdo.getHeritages())){
			// A value made only of commas, such as ",", splits to an empty array. The isEmpty
			// check then skips the heritage lookup.
			List<String> heritageIdList = List.of(asdo.getHeritages().split(","));
			dto.setHeritageIdList(heritageIdList);
			if(!heritageIdList.isEmpty())
				dto.setHeritageList(heritageLibService.listByIds(heritageIdList).stream().map(hldo -> BeanUtils.toBean(hldo, HeritageListRespDTO.class)).toList());
		}

		//病案
		if(StringUtil.isNotEmpty(asdo.getMedicalCases())){
			List<String> medicalCaseIdList = List.of(asdo.getMedicalCases().split(","));
			dto.setMedicalCaseIdList(medicalCaseIdList);
			if(!medicalCaseIdList.isEmpty())
				dto.setMedicalCaseList(medicalCaseService.listByIdList(medicalCaseIdList));
		}

		return dto;
	}

	@Override
	public MedicalHabitsRespDTO medicalAnalysis(MedicalHabitsReqDTO reqDTO) {
		// Only cases with status "2" and the requested disease code are considered. The end date
		// is moved to 23:59:59 of its day, so the whole end day is included.
		MedicalCaseParamVO vo = MedicalCaseParamVO.builder().status("2").diseaseNameCode(reqDTO.getDiseaseName()).build();
		if(StringUtil.isNotEmpty(reqDTO.getFirstDiagnosisDate())) vo.setFirstDiagnosisSartTime(DateUtil.parseLocalDateTime(reqDTO.getFirstDiagnosisDate()));
		if(StringUtil.isNotEmpty(reqDTO.getFirstDiagnosisDateEnd())) vo.setFirstDiagnosisEndTime(DateUtil.parseLocalDateTime(reqDTO.getFirstDiagnosisDateEnd()).withHour(23).withMinute(59).withSecond(59));
		List<MedicalCaseDO> caseList = medicalCaseService.listByParam(vo);
		// No matching cases returns null rather than an empty response.
		if(caseList == null || caseList.isEmpty()) return null;

		List<String> caseIds = caseList.stream().map(MedicalCaseDO::getId).toList();
		List<MedicalCaseDO> analysisCaseList = new ArrayList<>();
		// Records are fetched for all matching cases with the effect and doctor filters, whether
		// or not those filters are set.
		List<MedicalCaseRecordDO> caseRecordList = caseRecordService.listByParamVO(MedicalCaseRecordParamVO.builder()
				.medicalCaseIdList(caseIds)
				.effect(reqDTO.getTreatmentEffect())
				.doctorId(reqDTO.getDoctorId())
				.build());
		// When a doctor or an effect is given, only cases with at least one matching record are
		// analysed, and no such record returns null. Otherwise every matching case is used.
		if(StringUtil.isNotEmpty(reqDTO.getDoctorId()) || StringUtil.isNotEmpty(reqDTO.getTreatmentEffect())){
			if(caseRecordList == null || caseRecordList.isEmpty()) return null;
			List<String> recordCaseIds = caseRecordList.stream().map(MedicalCaseRecordDO::getCaseId).toList();
			analysisCaseList.addAll(caseList.stream().filter(mdo -> recordCaseIds.contains(mdo.getId())).toList());
		}else analysisCaseList.addAll(caseList);

		//统计治疗效应、处方的使用次数
		Map<String, Integer> effectMap = new HashMap<>();
		Map<String, Integer> prescriptionMap = new HashMap<>();
		// Counts come from the filtered records: three records with the same effect give that
		// effect a count of 3. Records with an empty effect or an empty prescription id are not
		// counted.
		if(caseRecordList != null && !caseRecordList.isEmpty()){
			caseRecordList.forEach(mcrdo -> {
				if(StringUtil.isNotEmpty(mcrdo.getEffect())) effectMap.put(mcrdo.getEffect(), effectMap.getOrDefault(mcrdo.getEffect(), 0) + 1);
				if(StringUtil.isNotEmpty(mcrdo.getPrescriptionId())) prescriptionMap.put(mcrdo.getPrescriptionId(), prescriptionMap.getOrDefault(mcrdo.getPrescriptionId(), 0) + 1);
			});
		}

		MedicalHabitsRespDTO dto = new MedicalHabitsRespDTO();
		// Each task writes a different field of dto. The maps and lists they read are not changed
		// after this point.
		List<Supplier<Void>> taskList = new ArrayList<>();

		taskList.add(() -> {
			if(effectMap.isEmpty()) return null;
			dto.setEffectList(effectMap.entrySet().stream().map(entry -> MedicalAnalysisDTO.builder().name(entry.getKey()).count(entry.getValue()).build()).toList());
			return null;
		});

		taskList.add(() -> {
			if(prescriptionMap.isEmpty()) return null;
			List<PrescriptionLibDO> prescriptionLibDOList = prescriptionLibService.listByIds(prescriptionMap.keySet());
			if(prescriptionLibDOList == null || prescriptionLibDOList.isEmpty()) return null;
			// The proportion is uses divided by the number of matching cases, taken from caseList
			// rather than the filtered list, as a percentage with two decimals. For example, 3
			// uses over 8 cases gives 37.5.
			dto.setPrescriptionList(prescriptionLibDOList.stream().filter(pldo -> prescriptionMap.containsKey(pldo.getId()))
					.map(pldo -> MedicalAnalysisDTO.builder().name(pldo.getName())
							.count(prescriptionMap.get(pldo.getId()))
							.proportion(Math.round(prescriptionMap.get(pldo.getId()) * 100.0 / caseList.size() * 100.0) / 100.0)//占比=处方使用次数/病案数
							.build()).toList());
			return null;
		});

		taskList.add(() -> {
			//常用药材
			List<HerbDetailRespDTO> herbList = medicalCaseHerbRefService.listDetailByMedicalIdList(analysisCaseList.stream().map(MedicalCaseDO::getId).distinct().toList());
			if(herbList == null || herbList.isEmpty()) return null;
			int sum = herbList.stream().mapToInt(HerbDetailRespDTO::getAmount).sum();
			dto.setMedicineList(herbList.stream().map(herb -> MedicalAnalysisDTO.builder()
					.name(herb.getHerbName())
					.dosage(herb.getAmount())
					.proportion(Math.round(herb.getAmount() * 100.0 / sum * 100.0) / 100.0)//占比=药材数量/总用药量
					.build()).toList());
			return null;
		});

		MultiThreadExecutor.executeTasks(taskList);
		// A field whose task returned early stays null; for example, no prescription counts leaves
		// the prescription list unset.
		return dto;
	}
}
